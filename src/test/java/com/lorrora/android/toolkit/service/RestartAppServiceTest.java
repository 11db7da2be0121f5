/*
 * Checks RestartAppService: start must queue the service itself, and handling its intent must wait
 * at least 200 ms before launching the main launcher activity in a new, cleared task. If the wait
 * is interrupted, nothing is launched.
 */
package com.lorrora.android.toolkit.service;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestartAppServiceTest {

    @Test
    public void startRunsTheServiceWhichRelaunchesTheLauncherAfter200ms() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);

        // The shadow application records started services instead of running them, so the service
        // is built and driven by hand.
        RestartAppService.start(app);
        Intent started = shadowApp.getNextStartedService();
        assertEquals(RestartAppService.class.getName(), started.getComponent().getClassName());

        RestartAppService service = Robolectric.buildService(RestartAppService.class, started).create().get();
        long begin = System.nanoTime();
        service.onHandleIntent(started);
        // 200000000 ns is the 200 ms wait, timed around the synchronous onHandleIntent call.
        assertTrue(System.nanoTime() - begin >= 200000000L);

        Intent relaunch = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, relaunch.getAction());
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("com.welderia.android.app.ui.activity.StartupActivity", relaunch.getComponent().getClassName());
        // NEW_TASK is required when an activity is started from a non-activity context such as a
        // service.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void interruptedWaitDoesNotRelaunch() {
        Application app = RuntimeEnvironment.getApplication();
        RestartAppService service = Robolectric.buildService(RestartAppService.class).create().get();

        // With the interrupt flag already set, the wait ends at once and the service must skip the
        // relaunch.
        Thread.currentThread().interrupt();
        service.onHandleIntent(new Intent());
        // Clears the flag so it does not leak into later tests run on this thread.
        Thread.interrupted();

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
