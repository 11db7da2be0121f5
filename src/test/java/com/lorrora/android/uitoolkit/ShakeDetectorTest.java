/*
 * Sends made-up accelerometer readings through Robolectric's ShadowSensorManager to a started
 * ShakeDetector and counts its onShake calls. feed sends one reading every 20 ms of sensor time,
 * alternating two z strengths, and returns the next timestamp, so calls carry on where the last
 * one ended. With 15 and 20 every reading is strong; with 9.8 and 20 only half are.
 */
package com.lorrora.android.uitoolkit;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.lorrora.android.uitoolkit.util.ShakeDetector;
import com.lorrora.android.uitoolkit.util.ShakeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ShakeDetector: a shake is 0.25 s of readings more than 3/4 over 13 m/s². */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShakeDetectorTest {
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private ShakeDetector detector;
    private int shakes;

    @Before
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        detector = new ShakeDetector(context);
        detector.setShakeListener(new ShakeListener() {
            public void onShake() {
                shakes++;
            }
        });
        detector.start();
    }

    @Test
    public void strongMovementForAQuarterSecondIsOneShake() {
        // Readings at 0..240 ms (13 of them) span 0.24 s, just short of a shake; feed returns 260.
        long t = feed(0, 240, 15f, 20f);
        assertEquals(0, shakes);
        // Readings at 260 and 280 stretch the span past 0.25 s, giving one shake; t becomes 300.
        t = feed(t, 20, 15f, 20f);
        assertEquals(1, shakes);
        // the window starts afresh after a shake
        feed(t, 200, 15f, 20f);
        assertEquals(1, shakes);
    }

    @Test
    public void gravityAloneOrHalfTheReadingsStrongIsNoShake() {
        // 9.8 alone stays under 13; the next run is exactly half strong, not more than three
        // quarters.
        long t = feed(0, 1000, 9.8f, 9.8f);
        feed(t, 1000, 9.8f, 20f);
        assertEquals(0, shakes);
    }

    @Test
    public void stoppedDetectorNoLongerListens() {
        // start() registers exactly one sensor listener, and stop() removes it.
        assertEquals(1, sensors.getListeners().size());
        detector.stop();
        assertTrue(sensors.getListeners().isEmpty());
        feed(0, 500, 15f, 20f);
        assertEquals(0, shakes);
    }

    /** Sends a reading every 20 ms for the given time, alternating between the two strengths. */
    private long feed(long startMillis, long millis, float even, float odd) {
        long t = startMillis;
        // The end is inclusive, so millis / 20 + 1 readings are sent, e.g. 13 for 240 ms.
        for (int i = 0; t <= startMillis + millis; i++, t += 20) {
            float z = i % 2 == 0 ? even : odd;
            // Sensor timestamps are in nanoseconds, hence milliseconds × 1,000,000.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, z}).setTimestamp(t * 1000000L).build());
        }
        return t;
    }
}
