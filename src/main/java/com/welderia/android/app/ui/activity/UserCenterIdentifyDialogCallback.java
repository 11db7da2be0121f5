/*
 * Dialog button that starts identity verification with the user center's simple class name; it
 * does not dismiss the dialog it was pressed on.
 */
package com.welderia.android.app.ui.activity;

import android.app.Dialog;

import com.welderia.android.app.ui.dialog.ButtonListener;

class UserCenterIdentifyDialogCallback implements ButtonListener {
    final UserCenterActivity activity;

    UserCenterIdentifyDialogCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog) {
        IdentifyVerifyActivity.start(activity, activity.getClass().getSimpleName());
    }
}
