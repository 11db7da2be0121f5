/*
 * Covers the home screen's update dialog against the backend's version answer: confirm starts
 * FileDownloadService and hands the downloaded APK to the system installer, cancel hides the
 * prompt for three days through a time stored in the version_remind preferences, and cancel while
 * AppConfig.version is 0.9 finishes the home screen. openMain clears ShadowAlertDialog before each
 * start, so the dialog it returns is the one that start opened.
 */
package com.welderia.android.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorrora.android.toolkit.update.FileDownloadService;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.setToken(host.backend.token("13800138001"));
        AppConfig.init();
    }

    @After
    public void tearDown() {
        AppConfig.version = "1.0";
        host.stop();
    }

    /** Starts the home screen and waits for the update check; the dialog it opened, or null. */
    private AlertDialog openMain(boolean expected) throws Exception {
        // Forgets earlier dialogs so that null means this start opened none.
        ShadowAlertDialog.reset();
        host.start(new Intent(host.app, MainActivity.class));
        if (expected) {
            host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } else {
            // With no dialog expected there is nothing to wait for, so the looper runs three
            // seconds to give the check time to answer.
            host.run(3000);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void confirmDownloadsTheNewApkAndAsksAndroidToInstallIt() throws Exception {
        AlertDialog dialog = openMain(true);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("交租流程优化"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100);

        // The positive button hands the download to this service, which then queues the install
        // intent read below.
        assertTrue(host.runService(FileDownloadService.class) != null);

        Intent install = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("welderia-1.2.0.apk", apk.getName());
        assertEquals("stand-in APK android 1.2.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void cancelKeepsTheDialogAwayForThreeDays() throws Exception {
        AlertDialog dialog = openMain(true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.run(100);
        // Cancel starts no download.
        assertNull(host.runService(FileDownloadService.class));

        // the app's clock is the real one: the stored time is moved back instead
        SharedPreferences remind = host.app.getSharedPreferences("version_remind", Context.MODE_PRIVATE);
        long cancelled = remind.getLong("remind_time", 0);
        // The stored time is that of the click, within a minute of now.
        assertTrue(System.currentTimeMillis() - cancelled < 60000);
        // Backdating to three days minus 60000 ms keeps the prompt hidden: a cancel at T stored as
        // T minus three days plus a minute is still inside the window, while the next write to
        // exactly three days back shows the prompt again.
        remind.edit().putLong("remind_time", cancelled - TimeUnit.DAYS.toMillis(3) + 60000).commit();
        assertNull(openMain(false));
        remind.edit().putLong("remind_time", cancelled - TimeUnit.DAYS.toMillis(3)).commit();
        assertTrue(openMain(true) != null);
    }

    @Test
    public void cancellingAForcedUpdateClosesTheApp() throws Exception {
        // At 0.9 the update is forced, so cancel closes the app instead of postponing.
        AppConfig.version = "0.9";
        AlertDialog dialog = openMain(true);
        // The first activity AppHost recorded is this home screen, kept to check that it finishes.
        Activity main = host.activities.get(0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.run(100);

        assertTrue(main.isFinishing());
        // A forced update is not postponed: the next start asks again at once.
        assertTrue(openMain(true) != null);
    }
}
