package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.helper.ActionThrottler;

/**
 * Runs the contract submit action through ActionThrottler so repeated taps are limited.
 */
class MyContractSubmitClick implements View.OnClickListener {
    final MyContractActivity activity;

    MyContractSubmitClick(MyContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        ActionThrottler.runThrottled(new MyContractSubmitCallback(this));
    }
}
