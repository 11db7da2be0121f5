package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.helper.ActionThrottler;

/**
 * Runs the bill callback through ActionThrottler so repeated taps are limited.
 */
class BillPayClick implements View.OnClickListener {
    final BillActivity activity;

    BillPayClick(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        ActionThrottler.runThrottled(new BillPayCallback(this));
    }
}
