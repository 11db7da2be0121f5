/*
 * Requests a verification code for a phone number and action through the API client. After
 * checking the number, it clears any error shown on the login or register screen, shows loading on
 * a BaseActivity, and sends the call with a VerifyCodeNetCallback that reports the outcome and
 * hides the loading.
 */
package com.welderia.android.app.helper;

import android.content.Context;

import com.welderia.android.app.helper.util.PhoneNumberValidator;
import com.welderia.android.app.network.api.client.ApiClient;
import com.welderia.android.app.ui.activity.BaseActivity;
import com.welderia.android.app.ui.activity.CodeLoginActivity;
import com.welderia.android.app.ui.activity.CodeRegisterActivity;
import com.lorrora.android.toolkit.utils.ToastUtils;

public class VerifyCodeSender {
    public void requestVerifyCode(Context context, String phoneNum, String action,
                                  VerifyCodeListener listener) {
        // A null context returns without calling the listener.
        if (context == null) return;

        // An invalid number goes to the listener with a null code, or to a toast when there is no
        // listener, and no request is sent.
        if (!PhoneNumberValidator.isValidPhoneNumber(phoneNum)) {
            if (listener != null) {
                listener.onError(null, "请输入正确的手机号");
            } else {
                ToastUtils.show(context, "请输入正确的手机号");
            }
            return;
        }

        if (context instanceof CodeLoginActivity) {
            ((CodeLoginActivity) context).clearError();
        } else if (context instanceof CodeRegisterActivity) {
            ((CodeRegisterActivity) context).clearError();
        }

        // Contexts that are not a BaseActivity get no loading indicator, and onFinish does nothing
        // for them either.
        if (context instanceof BaseActivity) ((BaseActivity) context).showLoading();

        ApiClient.getApi().sendCode(phoneNum, action)
                .enqueue(new VerifyCodeNetCallback(this, context, listener));
    }
}
