/*
 * Stand-in for Zhima Credit's SDK (CreditApp): there is no Zhima app or page to sign in with, so
 * authenticate() completes on the main thread with a Bundle carrying the params and sign it was
 * given, which is what the app's server checks.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class CreditApp {
    private static CreditApp instance;

    private final Context context;

    private CreditApp(Context context) {
        this.context = context;
    }

    public static synchronized CreditApp getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = new CreditApp(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * This stub never calls onError or onCancel, which Zhima's SDK calls on failure or cancelling.
     */
    public void authenticate(Activity activity, String appId, String channel, String params,
                             String sign, Map<String, String> extParams,
                             final ICreditListener listener) {
        final Bundle result = new Bundle();
        result.putString("params", params);
        result.putString("sign", sign);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }

    /** Results come back from no other activity here, so there is nothing to hand on. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
