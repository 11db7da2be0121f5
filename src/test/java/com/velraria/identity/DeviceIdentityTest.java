/*
 * Checks that DeviceIdentity.getDeviceId returns the ANDROID_ID stored in the application's secure
 * settings.
 */
package com.velraria.identity;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdentityTest {

    @Test
    public void deviceIdIsTheDevicesAndroidId() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes a known value into Robolectric's settings store so getDeviceId has something to
        // read back.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        assertEquals("9774d56d682e549c", DeviceIdentity.getDeviceId(app));
    }
}
