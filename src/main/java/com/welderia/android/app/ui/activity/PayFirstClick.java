package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.presenter.PayFirstPresenter;

/**
 * Plain, undebounced click that asks the presenter for the pay-first request.
 */
class PayFirstClick implements View.OnClickListener {
    final PayFirstActivity activity;

    PayFirstClick(PayFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        ((PayFirstPresenter) activity.presenter).requestPayFirst();
    }
}
