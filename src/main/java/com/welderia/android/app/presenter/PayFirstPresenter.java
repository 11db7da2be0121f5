/*
 * Drives the pay-first screen. The constructor reads contract_no from the intent and requests
 * order confirmation at once; submitPayment later creates the order with the location and the
 * configured pay channel. Each request shows loading before it is queued, and PayFirstCallback or
 * PayRequestCallback hides it when the call finishes.
 */
package com.welderia.android.app.presenter;

import android.content.Intent;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.network.api.client.ApiClient;
import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.ui.activity.PayFirstActivity;

import retrofit2.Call;

public class PayFirstPresenter implements Presenter {
    PayFirstActivity activity;

    private String contractNo;

    public PayFirstPresenter(PayFirstActivity activity, Intent intent) {
        this.activity = activity;
        contractNo = intent.getStringExtra("contract_no");
        requestPayFirst();
    }

    public void requestPayFirst() {
        Call<TotalEncryptEntity> call = ApiClient.getService()
                .confirmOrder(contractNo == null ? "" : contractNo);
        activity.showLoading();
        call.enqueue(new PayFirstCallback(this, activity));
    }

    public void submitPayment(String longitude, String latitude) {
        Call<TotalEncryptEntity> call = ApiClient.getService()
                .createOrder(contractNo, longitude, latitude,
                        AppConfig.payChannel);
        activity.showLoading();
        call.enqueue(new PayRequestCallback(this, activity));
    }

}
