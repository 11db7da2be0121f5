/*
 * Starts each payment on a new thread; results come back through the shared handler.
 */
package com.welderia.android.app.helper;

import android.app.Activity;
import android.os.Handler;

public class PayHelper {
    /**
     * Handler() binds to the Looper of the thread that first loads PayHelper, so that thread must
     * have one, normally the main thread.
     */
    static Handler handler = new PayResultHandler();

    public static void startPay(Activity activity, String orderString) {
        PayRunnable payRunnable = new PayRunnable(activity, orderString);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
