package com.welderia.android.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the stand-in backend, points the app at it and launches it
 * as Android would, following each activity it opens; prints their names and saves a PNG of each
 * screen under target/screens/. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        File screens = new File("target/screens");
        try {
            Activity activity = host.launch();
            // Ends when the app starts no further activity with a component.
            while (activity != null) {
                System.out.println("Activity: " + activity.getClass().getName());
                // Gives backend replies time to arrive before the screenshot.
                host.run(3500);
                System.out.println("Screen: " + AppHost.screenshot(activity, screens));
                activity = host.next();
            }
        } finally {
            // Stops the backend even when a step throws.
            host.stop();
        }
    }
}
