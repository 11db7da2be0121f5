/*
 * Handles the send-code response: it decrypts the body, reads the JSON code, reports success or
 * failure to an optional VerifyCodeListener, and hides the loading indicator that the sender
 * showed.
 */
package com.welderia.android.app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.ui.activity.BaseActivity;
import com.lorrora.android.toolkit.network.BaseRetrofitCallback;
import com.lorrora.android.toolkit.network.NetworkUtils;
import com.lorrora.android.toolkit.utils.ToastUtils;
import com.lorrora.android.toolkit.util.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeNetCallback extends BaseRetrofitCallback<TotalEncryptEntity> {
    final Context context;
    final VerifyCodeListener listener;
    final VerifyCodeSender requester;

    VerifyCodeNetCallback(VerifyCodeSender requester, Context context,
                          VerifyCodeListener listener) {
        this.requester = requester;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Transport failures reach the listener with a null code and a message from NetworkUtils.
     */
    @Override
    public void onError(String url, Throwable t) {
        if (listener != null) {
            listener.onError(null, NetworkUtils.getErrorMessage(t));
        }
    }

    /**
     * Hides the loading indicator that VerifyCodeSender showed before sending the request.
     */
    @Override
    public void onFinish(String url) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoading();
        }
    }

    @Override
    public void onSuccess(String url, TotalEncryptEntity response) {
        // A failed decryption gives "", which makes JSONObject throw, so the listener is not
        // called in that case.
        String msg = response.getDecryptedString(context);
        try {
            JSONObject reader = new JSONObject(msg);
            String code = reader.optString("code");
            // Both "0" and "200" count as success; the listener runs before the success toast.
            if (TextUtils.equals("0", code) || TextUtils.equals(code, "200")) {
                if (listener != null) {
                    listener.onSuccess();
                }
                ToastUtils.show(context, "发送验证码成功");
            } else if (NumberUtils.toInt(code) < 0) {
                // Example: code "-2" is below zero and goes to onError with the response message;
                // a positive code other than 200 triggers no callback.
                if (listener != null) {
                    listener.onError(code, reader.optString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
