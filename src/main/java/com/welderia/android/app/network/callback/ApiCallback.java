/*
 * Base Retrofit callback that decrypts the response text with the held Context, parses it as JSON
 * and routes it by its code field. Codes 0 and 200 go to the subclass's onData. Negative codes
 * show the server message as a toast. 401 shows an expiry toast and logs the user out. Any other
 * code goes to onBizError, and a parse failure is passed to onError.
 */
package com.welderia.android.app.network.callback;

import android.content.Context;
import android.text.TextUtils;

import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.ui.activity.BaseActivity;
import com.lorrora.android.toolkit.network.BaseRetrofitCallback;
import com.lorrora.android.toolkit.util.NumberUtils;
import com.lorrora.android.toolkit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiCallback extends BaseRetrofitCallback<TotalEncryptEntity> {

    private Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onData(JSONObject jsonData);

    @Override
    public void onError(String url, Throwable throwable) {

    }

    @Override
    public void onSuccess(String url, TotalEncryptEntity result) {
        String json = result.getDecryptedString(context);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.optString("code");
            if (TextUtils.equals(code, "0") || TextUtils.equals(code, "200")) {
                onData(jsonObject);
            } else {
                //负数错误码直接提示服务端消息
                if (NumberUtils.toInt(code) < 0) {
                    ToastUtils.show(context, jsonObject.optString("message"));
                } else {
                    // Reached only for codes other than 0 and 200 that NumberUtils.toInt does not
                    // read as negative, for example "401" or "500". Of these, only 401 is treated
                    // as an expired login.
                    if (TextUtils.equals(code, "401")) {
                        ToastUtils.show(context, "您的登录信息已过期，请重新登录");
                        UserSession.logout(context);
                    } else {
                        onBizError(code, jsonObject);
                    }
                }
            }
            // The loading view is hidden only when the Context is a BaseActivity, after whichever
            // branch above has run.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).hideLoading();
            }
        } catch (JSONException e) {
            // Wraps the parse failure so that subclasses see it through the same onError path as a
            // network failure.
            onError(url, new Throwable(e.getMessage()));
        }
    }

    @Override
    public void onFinish(String url) {

    }

    public void onBizError(String code, JSONObject jsonObject) {
    }
}
