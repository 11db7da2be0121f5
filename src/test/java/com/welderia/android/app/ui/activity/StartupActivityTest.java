/*
 * Checks where the splash screen leads: with no token it goes to CodeRegisterActivity, and with a
 * seed user's token it goes to MainActivity. In each case the host runs 3500 ms before the next
 * screen is taken.
 */
package com.welderia.android.app.ui.activity;

import android.app.Activity;

import com.welderia.android.app.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void freshInstallGoesFromSplashToRegister() {
        Activity splash = host.launch();
        // Long enough for the splash to finish and start its next screen.
        host.run(3500);

        assertTrue(splash instanceof StartupActivity);
        assertTrue(splash.isFinishing());
        assertTrue(host.next() instanceof CodeRegisterActivity);
    }

    @Test
    public void knownTokenGoesToMain() {
        host.setToken(host.backend.token("13800138001"));
        host.launch();
        host.run(3500);

        assertTrue(host.next() instanceof MainActivity);
    }
}
