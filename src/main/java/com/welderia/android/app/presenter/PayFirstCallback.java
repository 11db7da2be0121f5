/*
 * Handles the order confirmation reply for PayFirstPresenter by driving its PayFirstActivity.
 * Loading is hidden when the request finishes. Network errors and business errors both show the
 * activity's error state. A successful reply goes to showData.
 */
package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.network.callback.ApiCallback;
import com.welderia.android.app.data.model.PayFirstBaseEntity;
import com.google.gson.Gson;

import org.json.JSONObject;

class PayFirstCallback extends ApiCallback {
    final PayFirstPresenter presenter;

    PayFirstCallback(PayFirstPresenter presenter, Context context) {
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
        presenter.activity.showError();
    }

    @Override
    public void onBizError(String code, JSONObject bizCode) {
        presenter.activity.showError();
    }

    @Override
    public void onData(JSONObject data) {
        // The whole response object, not a nested data field, is parsed by Gson.
        PayFirstBaseEntity entity = new Gson().fromJson(data.toString(), PayFirstBaseEntity.class);
        presenter.activity.showData(entity);
    }
}
