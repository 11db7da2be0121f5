/*
 * Handles the server check that follows the credit SDK step of identity verification, driving
 * IdentifyVerifyActivity through the presenter's activity field. An authorized flag of "1" in data
 * marks the session verified, broadcasts VERIFY_SUCCESS and closes the page. Any other value, a
 * business error or a network error shows a toast and re-enables the inputs so the user can retry.
 */
package com.welderia.android.app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.network.callback.ApiCallback;
import com.lorrora.android.toolkit.utils.ToastUtils;
import com.lorrora.android.uitoolkit.util.event.EventBus;

import org.json.JSONObject;

class AuthorizeCallback extends ApiCallback {
    final IdentifyVerifyPresenter presenter;

    AuthorizeCallback(IdentifyVerifyPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onFinish(String url) {
        presenter.activity.hideLoading();
        // Both the activity's own loading view and the base class's loading view are hidden,
        // because submitAuthorize shows the base one.
        presenter.activity.callBaseHideLoading();
    }

    @Override
    public void onError(String url, Throwable throwable) {
        super.onError(url, throwable);
        ToastUtils.show(presenter.activity, "网络请求失败");
        presenter.activity.enableInputs();
    }

    @Override
    public void onBizError(String code, JSONObject jsonObject) {
        super.onBizError(code, jsonObject);
        ToastUtils.show(presenter.activity, jsonObject.optString("message"));
        presenter.activity.enableInputs();
    }

    @Override
    public void onData(JSONObject jsonData) {
        JSONObject data = jsonData.optJSONObject("data");
        // Only the string "1" counts as authorized; "0", an empty string or a missing key all take
        // the failure branch.
        boolean isDone = TextUtils.equals(data.optString("authorized"), "1");
        if (isDone) {
            ToastUtils.show(presenter.activity, "授权成功");
            UserSession.isVerified = true;
            EventBus.getInstance().post(EventTags.VERIFY_SUCCESS, null);
            presenter.activity.exitPage();
        } else {
            ToastUtils.show(presenter.activity, "授权失败");
            presenter.activity.enableInputs();
        }
    }
}
