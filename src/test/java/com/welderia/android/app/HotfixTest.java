/*
 * Exercises the app's Tinker hot-patch flow through AppHost and its backend: the home screen's
 * check either downloads and applies a newer patch, or, when the backend has none for
 * AppConfig.version, clears a loaded patch and restarts the app. Each test imitates a new process
 * by clearing Tinker's static singleton and TinkerManager's installed flag and installing again on
 * this run's files, so isTinkerLoaded shows what the next launch would see. The app ending itself
 * is seen through ShadowProcess.wasKilled, and a restart through the activities and services it
 * queues.
 */
package com.welderia.android.app;

import android.content.Intent;
import android.os.Process;

import com.lorrora.android.tinkerhelper.patch.TinkerManager;
import com.lorrora.android.tinkerhelper.service.SampleResultService;
import com.lorrora.android.toolkit.service.RestartAppService;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.ui.activity.MainActivity;
import com.welderia.android.app.ui.activity.StartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotfixTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Stores a token the backend issued for a seed user, so the app's requests go out signed
        // in.
        host.setToken(host.backend.token("13800138001"));
        AppConfig.init();
        // Tinker's statics outlive a test under Robolectric, so the reinstall runs before every
        // test, not once per class.
        restartTinker();
    }

    @After
    public void tearDown() {
        // AppConfig.version is static; one test lowers it, and leaving it lowered would change the
        // backend's answers in later tests.
        AppConfig.version = "1.0";
        host.stop();
    }

    /** What a new process gives Tinker: installed afresh on this run's files (static fields outlive a test here). */
    private void restartTinker() throws Exception {
        // Cleared so the next Tinker.with builds its state afresh from the files on disk, as a
        // cold start would.
        setStatic(Tinker.class, "instance", null);
        // Reset together with the singleton so installTinker runs its install again.
        setStatic(TinkerManager.class, "installed", false);
        TinkerManager.installTinker(new ApplicationLike(host.app));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField looks only at fields declared by that exact class and throws
        // NoSuchFieldException if the library renames one.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void newerPatchIsDownloadedAppliedAndLoadedAfterTheScreenGoesOff() throws Exception {
        host.start(new Intent(host.app, MainActivity.class));

        // SampleResultService is where Tinker reports a patch result, so its start marks the
        // download and apply as finished.
        assertTrue(host.await(() -> host.runService(SampleResultService.class) != null));
        // No downloaded patch file is left in tinkerPatch once the result is in.
        assertFalse(new File(host.app.getFilesDir(), "tinkerPatch/tinkerPatchSigned7ZipApk.qd").exists());
        // the app is in front: it ends itself only when the screen goes off
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Turning the screen off is what lets the app end its process, so the applied patch is
        // loaded on the next start.
        host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        host.run(100);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Stands in for the next process start; the loaded check then shows the patch was picked
        // up.
        restartTinker();
        assertTrue(Tinker.with(host.app).isTinkerLoaded());
    }

    @Test
    public void noPatchForThisVersionClearsTheLoadedOneAndRestartsTheApp() throws Exception {
        // At 0.9 the backend offers no patch for this version, which is the case that clears a
        // loaded patch.
        AppConfig.version = "0.9";
        // nothing loaded: nothing to clear, no restart
        host.start(new Intent(host.app, MainActivity.class));
        host.run(3000);
        // No RestartAppService was started, since there was nothing to clear.
        assertNull(host.runService(RestartAppService.class));

        File patch = new File(host.app.getCacheDir(), "patch.apk");
        FileOutputStream out = new FileOutputStream(patch);
        // Writes some bytes and installs them, then restarts, so that a loaded patch exists for
        // the home screen's check to clear.
        out.write("an earlier patch".getBytes("UTF-8"));
        out.close();
        TinkerInstaller.onReceiveUpgradePatch(host.app, patch.getAbsolutePath());
        restartTinker();
        assertTrue(Tinker.with(host.app).isTinkerLoaded());
        // Drops intents queued so far, so the next one read is the one the clear step starts.
        shadowOf(host.app).clearNextStartedActivities();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The app answers the no-patch reply by starting MainActivity again; the wait ends once
        // that intent is queued.
        host.await(() -> shadowOf(host.app).peekNextStartedActivity() != null);

        Intent forFinish = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forFinish.getComponent().getClassName());
        // Handing the intent to the running activity is what makes it finish before the process is
        // ended.
        main.newIntent(forFinish);
        assertTrue(main.get().isFinishing());
        host.run(300);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // RestartAppService then queues StartupActivity, the launch screen.
        assertTrue(host.runService(RestartAppService.class) != null);
        Intent restart = shadowOf(host.app).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
        restartTinker();
        // After the restart the patch is gone, so Tinker reports nothing loaded.
        assertFalse(Tinker.with(host.app).isTinkerLoaded());
    }
}
