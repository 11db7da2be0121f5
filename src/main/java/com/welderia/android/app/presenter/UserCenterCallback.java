/*
 * Delivers the user center data to its activity. The response JSON is mapped onto UserCenterEntity
 * with Gson and shown. A failed request shows the error view, and the loading view is hidden on
 * finish.
 */
package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.data.model.UserCenterEntity;
import com.welderia.android.app.network.callback.ApiCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

class UserCenterCallback extends ApiCallback {
    final UserCenterPresenter presenter;

    UserCenterCallback(UserCenterPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onFinish(String url) {
        super.onFinish(url);
        presenter.activity.hideLoading();
    }

    @Override
    public void onError(String url, Throwable throwable) {
        super.onError(url, throwable);
        presenter.activity.showError();
    }

    @Override
    public void onData(JSONObject jsonData) {
        // The whole response, including code and message, is mapped, not just its data object.
        UserCenterEntity entity = new Gson().fromJson(jsonData.toString(), UserCenterEntity.class);
        presenter.activity.showData(entity);
    }
}
