/*
 * Delivers the bill list for one contract to BillActivity. The whole response JSON is mapped onto
 * BillEntity with Gson and shown together with the position the load was started for, while a
 * failed request shows the error view.
 */
package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.network.callback.ApiCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

class BillCallback extends ApiCallback {
    final BillPresenter presenter;
    /**
     * Passed through unchanged from loadBills to showBills.
     */
    final int position;

    BillCallback(BillPresenter presenter, Context context, int position) {
        super(context);
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onFinish(String url) {
        super.onFinish(url);
        presenter.activity.hideLoading();
    }

    @Override
    public void onError(String url, Throwable throwable) {
        presenter.activity.showError();
    }

    @Override
    public void onData(JSONObject jsonData) {
        BillEntity entity = new Gson().fromJson(jsonData.toString(), BillEntity.class);
        presenter.activity.showBills(entity, position);
    }
}
