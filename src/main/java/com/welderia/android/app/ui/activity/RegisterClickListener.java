package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.helper.ActionThrottler;

/**
 * Each click hands a fresh callback to the throttler rather than opening the link directly.
 */
class RegisterClickListener implements View.OnClickListener {
    final CodeRegisterActivity activity;

    RegisterClickListener(CodeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionThrottler.runThrottled(new RegisterCallback(this));
    }
}
