/*
 * Confirm button of the logout dialog; it does not dismiss the dialog itself, and the screens
 * listening for LOG_OUT_SUCCESS finish when that event arrives.
 */
package com.welderia.android.app.ui.activity;

import android.app.Dialog;

import com.welderia.android.app.presenter.UserCenterPresenter;
import com.welderia.android.app.ui.dialog.ButtonListener;

/**
 * Dialog button whose logout confirmation calls the presenter's logout.
 */
class UserCenterLogoutDialogCallback implements ButtonListener {
    final UserCenterActivity activity;

    UserCenterLogoutDialogCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog) {
        ((UserCenterPresenter) activity.presenter).logout();
    }
}
