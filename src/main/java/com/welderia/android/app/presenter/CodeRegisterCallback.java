/*
 * Handles the registration response for CodeRegisterActivity, decrypting and parsing the body
 * itself. On code 0 or 200 it saves the returned token, opens identity verification, announces the
 * login, records the register event and finishes the registration screen. Any other code, and any
 * network failure, shows a message through showRegisterError.
 */
package com.welderia.android.app.presenter;

import android.text.TextUtils;

import com.welderia.android.app.config.EventKeys;
import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.event.EventPoster;
import com.welderia.android.app.ui.activity.IdentifyVerifyActivity;
import com.lorrora.android.toolkit.network.BaseRetrofitCallback;
import com.lorrora.android.toolkit.network.NetworkUtils;
import com.lorrora.android.uitoolkit.util.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

class CodeRegisterCallback extends BaseRetrofitCallback<TotalEncryptEntity> {
    final CodeRegisterPresenter presenter;

    CodeRegisterCallback(CodeRegisterPresenter presenter) {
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
            if (TextUtils.equals(code, "0") || TextUtils.equals(code, "200")) {
                JSONObject jsonData = jsonObject.optJSONObject("data");
                String token = jsonData.optString("token");
                // The token is stored before the verification page is started and before the login
                // event is posted.
                UserSession.saveToken(presenter.activity, token);
                // The simple class name of the running activity, for example CodeRegisterActivity,
                // is handed to IdentifyVerifyActivity.start.
                String currentContext = presenter.activity.getClass().getSimpleName();
                IdentifyVerifyActivity.start(presenter.activity,currentContext);
                EventBus.getInstance().post(EventTags.LOG_IN_SUCCESS, null);
                EventPoster.post(EventKeys.REGISTER);
                // Finishing last removes the registration screen from the back stack, so going
                // back from the verification page does not return to it.
                presenter.activity.finish();
            } else {
                presenter.activity.showRegisterError(jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String url, Throwable throwable) {
        presenter.activity.showRegisterError(NetworkUtils.getErrorMessage(throwable));
    }
}
