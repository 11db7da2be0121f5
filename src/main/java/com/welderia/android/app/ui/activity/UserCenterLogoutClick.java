package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.helper.ActionThrottler;

/**
 * Runs the callback through ActionThrottler so repeated taps are limited.
 */
class UserCenterLogoutClick implements View.OnClickListener {
    final UserCenterActivity activity;

    UserCenterLogoutClick(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        ActionThrottler.runThrottled(new UserCenterLogoutCallback(this));
    }
}
