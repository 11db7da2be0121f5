package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.helper.ActionThrottler;

/**
 * Click on the register screen's bottom view that opens the shop page; each click hands a fresh
 * callback to the throttler rather than opening the link directly.
 */
class CodeRegisterShopClick implements View.OnClickListener {
    final CodeRegisterActivity activity;

    CodeRegisterShopClick(CodeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passing this listener lets the callback reach the activity only at the moment it runs.
        ActionThrottler.runThrottled(new CodeRegisterShopCallback(this));
    }
}
