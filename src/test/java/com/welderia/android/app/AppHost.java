package com.welderia.android.app;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.helper.util.SharedPrefsUtil;
import com.welderia.android.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for tests and the start command: a stand-in backend on 127.0.0.1, the
 * environment setting pointing the app at it, and the activities the app starts, created in turn.
 */
public class AppHost {
    public final Backend backend;
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> activities = new ArrayList<>();

    public AppHost() throws IOException {
        backend = new Backend();
        // The backend's start value is saved as the environment, so the app talks to the local
        // backend. This is done before any activity is started.
        SharedPrefsUtil.save(app, "key_environment", backend.start());
    }

    public void stop() {
        backend.stop();
    }

    public void setToken(String token) {
        UserSession.saveToken(app, token);
    }

    /** Launches what the manifest marks MAIN/LAUNCHER, as the launcher would. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume before it is recorded.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            activities.add(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time, letting server replies from other threads arrive. */
    public void run(long millis) {
        // The looper clock advances 50 ms per pass while the thread sleeps 20 ms for replies from
        // other threads. So run(3500) is 70 passes and about 1.4 s of real time.
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever is due at the end time without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the next activity the app asked Android to start, or returns null. */
    public Activity next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Runs the main looper until done holds, for at most about eight seconds; whether it holds. */
    public boolean await(Callable<Boolean> done) throws Exception {
        // 400 passes of run(50), each one 50 ms step, take about 8 s of real sleep and 20 s of
        // looper time.
        for (int i = 0; i < 400; i++) {
            if (done.call()) {
                return true;
            }
            run(50);
        }
        // One last check after the final run.
        return done.call();
    }

    /** Runs, on this thread, the next start of this service the app asked for (passing over others); null if none. */
    public <T extends IntentService> T runService(Class<T> type) {
        Intent intent;
        // Starts of other services are taken off the queue and dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                // handleIntent runs the service's work on this thread.
                return Robolectric.buildIntentService(type, intent).create().handleIntent().get();
            }
        }
        return null;
    }

    /**
     * Re-arms ButterKnife's click debounce: one static flag for every bound click, set again by a
     * post to the main looper, which an earlier test may have ended without running.
     */
    public static void rearmClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Static field, hence the null receiver.
        enabled.setBoolean(null, true);
    }

    public static File screenshot(Activity activity, File dir) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        // At least 1 px each way, since a bitmap cannot have a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        // Named after the activity class, so a second screen of the same class overwrites the
        // first.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
