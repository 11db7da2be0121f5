/*
 * Handles the create-order reply from PayFirstPresenter.submitPayment. It hides loading when the
 * call finishes and shows the activity's error state on a network error. On success it passes the
 * pay_req_params string from the reply's data object to PayHelper to begin payment.
 */
package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.network.callback.ApiCallback;
import com.welderia.android.app.helper.PayHelper;

import org.json.JSONObject;

class PayRequestCallback extends ApiCallback {
    final PayFirstPresenter presenter;

    PayRequestCallback(PayFirstPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onFinish(String url) {
        super.onFinish(url);
        presenter.activity.hideLoading();
    }

    @Override
    public void onError(String url, Throwable error) {
        super.onError(url, error);
        presenter.activity.showError();
    }

    @Override
    public void onData(JSONObject data) {
        data = data.optJSONObject("data");
        PayHelper.startPay(presenter.activity, data.optString("pay_req_params"));
    }
}
