/*
 * Returns the device id string produced by c.a for the given context.
 */
package com.velraria.identity;

import android.content.Context;

import com.e.a.c.c;

public class DeviceIdentity {
	
	public static String getDeviceId(Context context) {
		return c.a(context);
	}
}
