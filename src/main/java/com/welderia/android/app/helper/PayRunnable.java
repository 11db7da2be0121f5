/*
 * Runs the blocking PayTask.pay call off the caller's thread and hands the outcome to
 * PayHelper.handler: what 1 with the result string, or what 2 with the thrown exception.
 */
package com.welderia.android.app.helper;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayRunnable implements Runnable {
    final Activity activity;
    final String payInfo;

    PayRunnable(Activity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        try {
            PayTask task = new PayTask(activity);
            String result = task.pay(payInfo, true);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            PayHelper.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception from creating the task or paying is reported as what 2, so the handler
            // still hears back.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = e;
            PayHelper.handler.sendMessage(msg);
        }
    }
}
