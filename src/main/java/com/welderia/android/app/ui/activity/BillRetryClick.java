package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.helper.ActionThrottler;

/**
 * Retry button of the bill error view: reloads the bills through ActionThrottler so repeated taps
 * are limited.
 */
class BillRetryClick implements View.OnClickListener {
    final BillActivity activity;

    BillRetryClick(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap makes a new callback; ActionThrottler decides whether it runs.
        ActionThrottler.runThrottled(new BillRetryCallback(this));
    }
}
