/*
 * Delivers the user's contract list to MyContractActivity. The whole response JSON is mapped onto
 * ContractEntity with Gson and shown, and a failed request shows the error view. On finish, both
 * the refresh indicator and the loading view are stopped.
 */
package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.data.model.ContractEntity;
import com.welderia.android.app.network.callback.ApiCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

class ContractCallback extends ApiCallback {
    final MyContractPresenter presenter;

    ContractCallback(MyContractPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onFinish(String url) {
        super.onFinish(url);
        // Both are stopped because loadContracts may have run silently or not.
        presenter.activity.stopRefresh();
        presenter.activity.hideLoading();
    }

    @Override
    public void onError(String url, Throwable throwable) {
        super.onError(url, throwable);
        presenter.activity.showError();
    }

    @Override
    public void onData(JSONObject jsonData) {
        ContractEntity entity = new Gson().fromJson(jsonData.toString(), ContractEntity.class);
        presenter.activity.showContracts(entity);
    }
}
