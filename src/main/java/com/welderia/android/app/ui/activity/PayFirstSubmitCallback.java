package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;
import com.welderia.android.app.presenter.PayFirstPresenter;

/**
 * Submits payment using whatever longitude and latitude the activity holds when it runs.
 */
class PayFirstSubmitCallback implements Action {
    final PayFirstActivity activity;

    PayFirstSubmitCallback(PayFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        ((PayFirstPresenter) activity.presenter).submitPayment(activity.longitude, activity.latitude);
    }
}
