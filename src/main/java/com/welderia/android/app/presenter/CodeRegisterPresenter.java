/*
 * Validates a phone number and a verification code, then sends the registration request that
 * CodeRegisterCallback handles.
 */
package com.welderia.android.app.presenter;

import android.text.TextUtils;

import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.helper.util.PhoneNumberValidator;
import com.welderia.android.app.network.api.client.ApiClient;
import com.welderia.android.app.ui.activity.CodeRegisterActivity;

import retrofit2.Call;

public class CodeRegisterPresenter implements Presenter {

    CodeRegisterActivity activity;

    public CodeRegisterPresenter(CodeRegisterActivity context) {
        this.activity = context;
    }


    /*业务方法开始*/

    public void register(String phone, String code) {
        if (!PhoneNumberValidator.isValidPhoneNumber(phone)) {
            activity.showRegisterError("请输入正确的手机号");
            return;
        }
        // Any code of six or more characters passes, so "123456" and "1234567" both reach the
        // server while "12345" is rejected.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            activity.showRegisterError("请输入正确的验证码");
            return;
        }
        // Progress is shown only after both checks have passed and the request is built.
        activity.clearError();
        Call<TotalEncryptEntity> api = ApiClient.getService().register(phone, code);
        activity.showProgress();
        api.enqueue(new CodeRegisterCallback(this));
    }

    /*业务方法结束*/


}
