package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.data.model.UserCenterEntity;
import com.welderia.android.app.network.callback.ApiCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

class UserCenterCallback extends ApiCallback {
    final UserCenterPresenter contractPresenter;

    UserCenterCallback(UserCenterPresenter presenter, Context context) {
        super(context);
        this.contractPresenter = presenter;
    }

    @Override
    public void onFinish(String msg) {
        super.onFinish(msg);
        contractPresenter.activity.hideLoading();
    }

    @Override
    public void onError(String msg, Throwable throwable) {
        super.onError(msg, throwable);
        contractPresenter.activity.showError();
    }

    @Override
    public void onData(JSONObject jsonData) {
        UserCenterEntity entity = new Gson().fromJson(jsonData.toString(), UserCenterEntity.class);
        contractPresenter.activity.showData(entity);
    }
}
