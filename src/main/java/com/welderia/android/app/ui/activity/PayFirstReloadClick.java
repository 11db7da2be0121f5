package com.welderia.android.app.ui.activity;

import android.view.View;

import com.welderia.android.app.presenter.PayFirstPresenter;

/**
 * Reload button of the pay-first error view: a plain, undebounced click that asks the presenter to
 * fetch the pay-first details again.
 */
class PayFirstReloadClick implements View.OnClickListener {
    final PayFirstActivity activity;

    PayFirstReloadClick(PayFirstActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast throws ClassCastException when the activity's presenter is not a PayFirstPresenter.
     */
    @Override
    public void onClick(View view) {
        ((PayFirstPresenter) activity.presenter).requestPayFirst();
    }
}
