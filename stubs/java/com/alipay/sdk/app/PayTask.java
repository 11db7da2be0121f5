/*
 * Stand-in for Alipay's PayTask: there is no Alipay here, so pay() answers that the payment was not
 * made (status 6001, cancelled) unless a test's own call to setNextResultStatus chose another status
 * for the next payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;
    private static String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the status the next pay() answers (e.g. "9000"), once. */
    public static synchronized void setNextResultStatus(String status) {
        nextResultStatus = status;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = null;
        return status;
    }

    /** For tests only: the order string the last pay() was given, or null. */
    public static synchronized String lastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * Returns at once, while Alipay's pay() blocks until its payment page closes.
     */
    public String pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
        }
        String status = takeResultStatus();
        if (status == null) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
