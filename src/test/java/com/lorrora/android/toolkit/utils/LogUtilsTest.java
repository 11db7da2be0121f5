/*
 * Checks that LogUtils writes nothing while disabled, and once enabled writes info, debug and
 * error entries through android.util.Log, with errorCause logging only the cause's message.
 */
package com.lorrora.android.toolkit.utils;

import android.app.Application;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {

    @After
    public void off() {
        // The enabled flag is static, so it is switched off after each test.
        LogUtils.setEnabled(false);
    }

    /**
     * Five calls, one per kind, including an error with a null cause.
     */
    private static void logEachKind(Throwable cause) {
        LogUtils.info("Toolkit", "info");
        LogUtils.debug("Toolkit", "debug");
        LogUtils.error("Toolkit", "error", cause);
        LogUtils.error("Toolkit", "error without cause", null);
        LogUtils.errorCause("Toolkit", cause);
    }

    @Test
    public void silentUntilEnabled() {
        // Set explicitly, since the static flag could have been left on by another test.
        LogUtils.setEnabled(false);
        logEachKind(new IllegalStateException("boom"));
        assertTrue(ShadowLog.getLogsForTag("Toolkit").isEmpty());
    }

    @Test
    public void enabledWritesEachLevel() {
        Exception cause = new IllegalStateException("boom");
        LogUtils.setEnabled(true);
        logEachKind(cause);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Toolkit");
        assertEquals(5, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals(Log.ERROR, logs.get(2).type);
        assertSame(cause, logs.get(2).throwable);
        assertNull(logs.get(3).throwable);
        // errorCause logs the cause's message as text and attaches no throwable.
        assertEquals("boom", logs.get(4).msg);
        assertNull(logs.get(4).throwable);
    }
}
