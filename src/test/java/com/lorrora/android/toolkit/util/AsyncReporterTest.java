/*
 * Checks AsyncReporter, which hands each report to a ReportTask on its own thread; the task's
 * key=value log line under tag ReportTask is how the tests see that it ran. A report made before a
 * context is set, or with an empty or null key, is dropped, while an empty value is kept.
 */
package com.lorrora.android.toolkit.util;

import android.app.Application;

import com.lorrora.android.toolkit.utils.LogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncReporterTest {

    @Before
    public void logOn() {
        // Reports are only visible through the log, so logging is switched on before each test.
        LogUtils.setEnabled(true);
    }

    @After
    public void reset() {
        // The context is static, so it is cleared to let the next test start without one.
        AsyncReporter.setContext(null);
        LogUtils.setEnabled(false);
    }

    /** Waits (the task runs on the reporter's own thread) until the log holds count reports. */
    private static List<ShadowLog.LogItem> reports(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ShadowLog.getLogsForTag("ReportTask").size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return ShadowLog.getLogsForTag("ReportTask");
    }

    @Test
    public void reportRunsTheReportTaskWithKeyAndValue() throws Exception {
        AsyncReporter.setContext(RuntimeEnvironment.getApplication());

        AsyncReporter.report("login", "13800000000");

        List<ShadowLog.LogItem> logs = reports(1);
        assertEquals(1, logs.size());
        assertEquals("login=13800000000", logs.get(0).msg);
    }

    @Test
    public void reportsWithoutContextOrKeyAreDropped() throws Exception {
        // No context is set yet, so this report is dropped even though one is set right after.
        AsyncReporter.report("early", "1");
        AsyncReporter.setContext(RuntimeEnvironment.getApplication());
        AsyncReporter.report("", "2");
        AsyncReporter.report(null, "3");
        AsyncReporter.report("register", "");

        // one worker runs the tasks in order: once the last is in, any earlier one would be too
        List<ShadowLog.LogItem> logs = reports(1);
        assertEquals(1, logs.size());
        assertEquals("register=", logs.get(0).msg);
    }
}
