package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.helper.ActionThrottler;

/**
 * Reload button of the user center error view: refetches the user info through ActionThrottler so
 * repeated taps are limited.
 */
class UserCenterReloadClick implements View.OnClickListener {
    final UserCenterActivity activity;

    UserCenterReloadClick(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new callback; it reaches the activity through this listener when
        // executed.
        ActionThrottler.runThrottled(new UserCenterReloadCallback(this));
    }
}
