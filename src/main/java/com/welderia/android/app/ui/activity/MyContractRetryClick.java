package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.helper.ActionThrottler;

/**
 * Retry button of the contract error view: reloads the contracts through ActionThrottler so
 * repeated taps are limited.
 */
class MyContractRetryClick implements View.OnClickListener {
    final MyContractActivity activity;

    MyContractRetryClick(MyContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh callback per tap; it holds this listener only to reach the activity when run.
        ActionThrottler.runThrottled(new MyContractRetryCallback(this));
    }
}
