/*
 * Handles the verification-code login response for CodeLoginActivity. It decrypts and parses the
 * body itself rather than going through ApiCallback. A code of 0 or 200 hands the data object to
 * onLoginSuccess, and every other code, including 401 or negative ones, just shows the server
 * message. Network failures show a message from NetworkUtils, and the progress view is hidden in
 * onFinish.
 */
package com.welderia.android.app.presenter;

import android.text.TextUtils;

import com.welderia.android.app.data.TotalEncryptEntity;
import com.lorrora.android.toolkit.network.BaseRetrofitCallback;
import com.lorrora.android.toolkit.network.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CodeLoginCallback extends BaseRetrofitCallback<TotalEncryptEntity> {
    final CodeLoginPresenter presenter;

    CodeLoginCallback(CodeLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinish(String url) {
        presenter.activity.hideProgress();
    }

    @Override
    public void onSuccess(String url, TotalEncryptEntity result) {
        String json = result.getDecryptedString(presenter.activity);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.optString("code");
            if (TextUtils.equals("0", code) || TextUtils.equals(code, "200")) {
                JSONObject data = jsonObject.optJSONObject("data");
                presenter.activity.onLoginSuccess(data);
            } else {
                presenter.activity.showError(jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String url, Throwable throwable) {
        presenter.activity.showError(NetworkUtils.getErrorMessage(throwable));
    }
}
