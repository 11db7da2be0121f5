/*
 * Stand-in for TongDun's device-fingerprint SDK (FMAgent), under the name the app calls: a(Context,
 * boolean) initialises the agent; there is no fraud service here, so it only records that it ran.
 */
package cn.fraudmetrix.android;

import android.content.Context;

public class FMAgent {
    private static Context appContext;
    private static boolean production;

    public static synchronized void a(Context context, boolean isProduction) {
        appContext = context.getApplicationContext();
        production = isProduction;
    }
}
