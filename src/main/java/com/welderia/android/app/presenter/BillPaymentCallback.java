/*
 * Handles the server reply to a bill payment request from BillToPayPresenter, working on the
 * presenter's activity. It hides loading on finish, shows a failure toast on a network error, and
 * passes pay_req_params from a successful reply to PayHelper to start payment.
 */
package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.network.callback.ApiCallback;
import com.welderia.android.app.helper.PayHelper;
import com.welderia.android.app.ui.activity.BillActivity;
import com.lorrora.android.toolkit.utils.ToastUtils;

import org.json.JSONObject;

class BillPaymentCallback extends ApiCallback {
    final BillToPayPresenter presenter;

    BillPaymentCallback(BillToPayPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onFinish(String url) {
        super.onFinish(url);
        // submitPayment uses the same BillActivity check around showLoading, so only that activity
        // type gets its indicator hidden here.
        if (presenter.activity instanceof BillActivity) {
            ((BillActivity) presenter.activity).hideLoading();
        }
    }

    @Override
    public void onError(String url, Throwable error) {
        super.onError(url, error);
        ToastUtils.show(presenter.activity, "网络请求失败");
    }

    @Override
    public void onData(JSONObject data) {
        JSONObject pay = data.optJSONObject("data");
        String reqParams = pay.optString("pay_req_params");
        PayHelper.startPay(presenter.activity, reqParams);
    }
}
