/*
 * Receives the outcome of the credit SDK authentication started by
 * IdentifyVerifyPresenter.startAuthorize, carrying the name and id number along. On completion it
 * forwards the result to the presenter's server check. Cancel and error both show a toast, hide
 * the loading view and re-enable the inputs.
 */
package com.welderia.android.app.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.lorrora.android.toolkit.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class CreditListener implements ICreditListener {
    final IdentifyVerifyPresenter presenter;
    final String name;
    final String idNum;

    CreditListener(IdentifyVerifyPresenter presenter, String name, String idNum) {
        this.presenter = presenter;
        this.name = name;
        this.idNum = idNum;
    }

    @Override
    public void onCancel() {
        ToastUtils.show(presenter.activity, "认证取消");
        presenter.activity.hideLoading();
        presenter.activity.enableInputs();
    }

    @Override
    public void onComplete(Bundle bundle) {
        Map<String, String> result = new HashMap<>();
        Set<String> set = bundle.keySet();
        // Only keys with non-empty string values are kept, so a Bundle holding a="x" and b=""
        // sends just a to checkVerify as form fields.
        for (String key : set) {
            String data = bundle.getString(key);
            if (!TextUtils.isEmpty(data)) {
                result.put(key, bundle.getString(key));
            }
        }
        //芝麻认证结束，开始服务验证
        presenter.submitAuthorize(name, idNum, result);
    }

    @Override
    public void onError(Bundle bundle) {
        ToastUtils.show(presenter.activity, "认证失败");
        presenter.activity.hideLoading();
        presenter.activity.enableInputs();
    }
}
