/*
 * Handles messages posted for a BaseActivity, where only code 1 has an effect, and then only while
 * the activity's active flag is set. All other codes reach the base Handler and nothing else.
 */
package com.welderia.android.app.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorrora.android.toolkit.utils.DialogUtils;

class MessageHandler extends Handler {
    final BaseActivity activity;

    MessageHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // message 1 shows the progress dialog while the activity is active
        if (msg.what == 1) {
            if (activity.active) {
                DialogUtils.showDialog(activity, activity.progressDialog);
            }
        }
    }
}
