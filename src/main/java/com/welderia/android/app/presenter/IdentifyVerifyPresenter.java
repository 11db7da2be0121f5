/*
 * Runs identity verification in three steps. verifyIdentity checks the inputs and posts the name
 * and id number to the server. VerifyCallback then feeds the returned params, app id and sign into
 * startAuthorize, which opens the credit SDK. CreditListener finally passes the SDK result to
 * submitAuthorize, whose AuthorizeCallback asks the server whether the user is authorized.
 * startAuthorize uses the CreditApp that verifyIdentity stores, so verifyIdentity must run first.
 */
package com.welderia.android.app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.network.api.client.ApiClient;
import com.welderia.android.app.ui.activity.IdentifyVerifyActivity;
import com.lorrora.android.toolkit.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class IdentifyVerifyPresenter implements Presenter {

    IdentifyVerifyActivity activity;
    private String fromKey;
    private CreditApp creditApp;

    public IdentifyVerifyPresenter(IdentifyVerifyActivity context, Intent intent) {
        this.activity = context;
        // Read from the "key_from" extra and only handed out by getFromKey.
        fromKey = intent.getStringExtra("key_from");
    }

    /*业务方法开始*/

    private void submitVerify(String name, String idNum) {
        Call<TotalEncryptEntity> api = ApiClient.getService().verifyIdentity(name, idNum);
        activity.showLoading();
        api.enqueue(new VerifyCallback(this, name, idNum));
    }

    final void startAuthorize(String params, String appId,
                              String sign, final String name, final String idNum) {
        // Without a stored CreditApp, only the loading view is hidden.
        if (creditApp == null) {
            activity.hideLoading();
            return;
        }
        Map<String, String> extParams = new HashMap<>();
        try {
            creditApp.authenticate(activity, appId, null, params, sign, extParams, new CreditListener(this, name, idNum));
        } catch (Exception e) {
            activity.hideLoading();
            activity.enableInputs();
        }

    }

    void submitAuthorize(String name, String idNum, Map<String, String> map) {
        activity.callBaseShowLoading();
        Call<TotalEncryptEntity> api = ApiClient.getService().checkVerify(map);
        api.enqueue(new AuthorizeCallback(this, activity));
    }

    public String getFromKey() {
        return fromKey;
    }

    public void verifyIdentity(String name, String idNum, CreditApp creditApp) {
        // Returns silently, before storing anything or checking inputs, when no CreditApp is
        // given.
        if (creditApp == null) return;
        this.creditApp = creditApp;
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(activity, "请输入您的姓名");
            return;
        }
        if (TextUtils.isEmpty(idNum)) {
            ToastUtils.show(activity, "请输入您的身份证号");
            return;
        }
        activity.showLoading();
        activity.clearError();
        submitVerify(name, idNum);

    }

    /*业务方法结束*/


}
