/*
 * Checks RunningInfoUtils.isServiceRunning against a shadow ActivityManager whose list of running
 * services is set by hand, covering a listed class, an unlisted class and a null class.
 */
package com.lorrora.android.toolkit.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.lorrora.android.toolkit.service.RestartAppService;
import com.lorrora.android.toolkit.update.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RunningInfoUtilsTest {

    /**
     * Only the component is filled in, which is all the running-service lookup is given to match
     * against.
     */
    private static ActivityManager.RunningServiceInfo running(String pkg, Class<?> service) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(pkg, service.getName());
        return info;
    }

    @Test
    public void serviceIsRunningWhenItsClassIsInTheRunningList() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // One running entry, under a package other than the app's.
        shadowOf(am).setServices(Arrays.asList(running("com.other.app", RestartAppService.class)));

        // A class absent from the running list is reported as not running.
        assertFalse(RunningInfoUtils.isServiceRunning(app, FileDownloadService.class));
        // only the class name counts, whichever package runs it
        assertTrue(RunningInfoUtils.isServiceRunning(app, RestartAppService.class));
        // A null class gives false rather than an exception.
        assertFalse(RunningInfoUtils.isServiceRunning(app, null));
    }
}
