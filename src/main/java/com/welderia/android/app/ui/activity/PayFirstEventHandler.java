package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import android.text.TextUtils;

import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Closes the pay screen on LOG_OUT_SUCCESS and ALI_PAY_SUCCESS, and on ALI_PAY_FAILED when the
 * status code is 8000 or 6004.
 */
class PayFirstEventHandler implements EventReceiver<Object> {
    final PayFirstActivity activity;

    PayFirstEventHandler(PayFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int eventId, EventReceiver<Object> receiver, Object data) {
        if (eventId == EventTags.LOG_OUT_SUCCESS) {
            activity.finish();
        }
        if (eventId == EventTags.ALI_PAY_SUCCESS) {
            activity.finish();
        }
        if (eventId == EventTags.ALI_PAY_FAILED) {
            // ALI_PAY_FAILED must carry a String payload or this cast throws; a null payload
            // simply matches neither code.
            String statusCode = (String) data;
            if (TextUtils.equals(statusCode, "8000") || TextUtils.equals(statusCode, "6004")) {
                activity.finish();
            }
        }
        return 0;
    }
}
