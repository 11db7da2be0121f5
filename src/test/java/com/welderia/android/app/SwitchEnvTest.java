/*
 * Exercises the debug shake that opens the environment switcher: synthetic accelerometer readings
 * go through Robolectric's sensor manager, the dialog is looked up among shown dialogs, and a row
 * is picked. Picking another host saves it under key_environment, rebuilds AppConfig.apiUrl from
 * it and relaunches MainActivity in a cleared task, while picking the host in use only toasts.
 * AppConfig.debug gates the gesture and is set back to true after each test.
 */
package com.welderia.android.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.widget.ListView;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.util.SharedPrefsUtil;
import com.welderia.android.app.ui.activity.MainActivity;
import com.welderia.android.app.ui.dialog.SwitchEnvDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwitchEnvTest {
    private AppHost host;
    private ShadowSensorManager sensors;
    /**
     * Registered in setUp so the app's listener receives the events move sends.
     */
    private Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * Event timestamp in nanoseconds, kept across calls so readings always move forward in time.
     */
    private long now;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.setToken(host.backend.token("13800138001"));
        AppConfig.init();
        sensors = shadowOf((SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
    }

    @After
    public void tearDown() {
        AppConfig.debug = true;
        host.stop();
    }

    /** Readings every 50 ms for half a second: strong ones (a shake) or resting ones. */
    private void move(float strength) {
        for (int i = 0; i < 10; i++) {
            // 50 ms in nanoseconds; ten steps give half a second of readings.
            now += 50000000L;
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{strength, 0, 9.8f}).setTimestamp(now).build());
        }
        // Lets the main looper handle any dialog the readings opened.
        host.run(100);
    }

    /** The environment list on screen (the update dialog may be there too), or null. */
    private static SwitchEnvDialog shown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The list keeps every dialog shown so far, so isShowing filters out dismissed ones.
            if (dialog instanceof SwitchEnvDialog && dialog.isShowing()) {
                return (SwitchEnvDialog) dialog;
            }
        }
        return null;
    }

    private void pick(Dialog dialog, int row) {
        ListView list = (ListView) dialog.findViewById(R.id.listView);
        // A null view still reaches the list's item click listener with that position.
        list.performItemClick(null, row, row);
        host.run(100);
    }

    @Test
    public void shakeOpensTheListAndAnotherHostRelaunchesOnItWhileTheSameOneOnlyToasts() {
        host.start(new Intent(host.app, MainActivity.class));
        // Resting readings must not open the list; only the strong ones below do.
        move(0);
        assertNull(shown());
        move(20);
        Dialog dialog = shown();
        assertTrue(dialog != null);

        pick(dialog, 1);
        // Row 1 is read back from the list's adapter, so the test follows whatever hosts the
        // dialog offers.
        String pickedHost = (String) ((ListView) dialog.findViewById(R.id.listView)).getItemAtPosition(1);
        assertEquals(pickedHost, SharedPrefsUtil.load(host.app, "key_environment", ""));
        assertEquals(pickedHost + "api/v1/", AppConfig.apiUrl);
        // apiUrl is the picked host with api/v1/ appended; a host ending in / therefore gives the
        // path /api/v1/.
        assertEquals("/api/v1/", Uri.parse(AppConfig.apiUrl).getPath());
        Intent relaunch = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The pick dismissed the dialog; a new shake brings back the same instance.
        assertNull(shown());
        move(20);
        assertTrue(shown() == dialog);
        pick(dialog, 1);
        assertEquals("环境没有改变", ShadowToast.getTextOfLatestToast());
        // Picking the host already in use toasts and starts nothing.
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void releaseBuildsIgnoreShakes() {
        AppConfig.debug = false;
        host.start(new Intent(host.app, MainActivity.class));
        move(20);
        assertNull(shown());
    }
}
