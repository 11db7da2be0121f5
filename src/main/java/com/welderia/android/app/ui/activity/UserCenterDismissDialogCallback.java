/*
 * Dialog button that dismisses the pressed dialog through DialogUtils with the user center
 * activity as context; unlike UserCenterNullableDismissCallback it passes a null dialog through
 * unchecked.
 */
package com.welderia.android.app.ui.activity;

import android.app.Dialog;

import com.welderia.android.app.ui.dialog.ButtonListener;
import com.lorrora.android.toolkit.utils.DialogUtils;

class UserCenterDismissDialogCallback implements ButtonListener {
    final UserCenterActivity activity;

    UserCenterDismissDialogCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog) {
        DialogUtils.dismissDialog(activity, dialog);
    }
}
