/* Stand-in for the device-id SDK class com.e.a.c.c (obfuscated): a stable id for this device, Android's ANDROID_ID. */
package com.e.a.c;

import android.content.Context;
import android.provider.Settings;

public class c {

    public static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
