/*
 * Handles the server response to the name and id number submission, decrypting and parsing the
 * body itself. On code 0 or 200 it passes the params, app_id and sign from data to startAuthorize,
 * together with the name and id number it was built with. Other codes follow ApiCallback's routing
 * but also hide loading and re-enable inputs. Both network and parse failures end in the generic
 * error message.
 */
package com.welderia.android.app.presenter;

import android.text.TextUtils;

import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.helper.UserSession;
import com.lorrora.android.toolkit.network.BaseRetrofitCallback;
import com.lorrora.android.toolkit.util.NumberUtils;
import com.lorrora.android.toolkit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCallback extends BaseRetrofitCallback<TotalEncryptEntity> {
    final IdentifyVerifyPresenter presenter;
    final String name;
    final String idNum;

    VerifyCallback(IdentifyVerifyPresenter presenter, String name, String idNum) {
        this.presenter = presenter;
        this.name = name;
        this.idNum = idNum;
    }

    /**
     * Leaves the loading view up on success, since startAuthorize and the callbacks after it take
     * over hiding it.
     */
    @Override
    public void onFinish(String url) {
    }

    @Override
    public void onSuccess(String url, TotalEncryptEntity result) {
        String json = result.getDecryptedString(presenter.activity);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.optString("code");
            if (TextUtils.equals(code, "0") || TextUtils.equals(code, "200")) {
                JSONObject data = jsonObject.optJSONObject("data");
                String params = data.optString("params");
                String appId = data.optString("app_id");
                String sign = data.optString("sign");

                presenter.startAuthorize(params, appId, sign, name, idNum);
            } else {
                // Negative codes show the server message in the page's error area instead of a
                // toast; for example "-1" goes here, while "401" and "500" do not.
                if (NumberUtils.toInt(code) < 0) {
                    presenter.activity.showError(jsonObject.optString("message"));
                } else {
                    if (TextUtils.equals(code, "401")) {
                        ToastUtils.show(presenter.activity, "您的登录信息已过期，请重新登录");
                        UserSession.logout(presenter.activity);
                    } else {
                        ToastUtils.show(presenter.activity, jsonObject.optString("message"));
                    }
                }
                presenter.activity.hideLoading();
                presenter.activity.enableInputs();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e.getMessage(), e);
        }
    }

    @Override
    public void onError(String url, Throwable throwable) {
        presenter.activity.showError("出现异常了");
        presenter.activity.hideLoading();
        presenter.activity.enableInputs();
    }
}
