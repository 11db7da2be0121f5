/*
 * Dialog button that dismisses the pressed dialog through DialogUtils but skips the call when the
 * dialog is null, unlike UserCenterDismissDialogCallback.
 */
package com.welderia.android.app.ui.activity;

import android.app.Dialog;

import com.welderia.android.app.ui.dialog.ButtonListener;
import com.lorrora.android.toolkit.utils.DialogUtils;

class UserCenterNullableDismissCallback implements ButtonListener {
    final UserCenterActivity activity;

    UserCenterNullableDismissCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog) {
        if (dialog != null) {
            DialogUtils.dismissDialog(activity, dialog);
        }
    }
}
