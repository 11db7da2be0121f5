/*
 * Requests the user's contract list and lets ContractCallback show it on MyContractActivity.
 */
package com.welderia.android.app.presenter;

import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.network.api.client.ApiClient;
import com.welderia.android.app.ui.activity.MyContractActivity;

import retrofit2.Call;

public class MyContractPresenter implements Presenter {

    MyContractActivity activity;

    public MyContractPresenter(MyContractActivity context) {
        this.activity = context;
    }


    /*业务方法开始*/
    public void loadContracts(boolean isSilent) {
        Call<TotalEncryptEntity> api = ApiClient.getService().listContracts();
        // A silent load shows no loading view, while ContractCallback still stops the refresh
        // indicator and hides loading on finish.
        if (!isSilent) {
            activity.showLoading();
        }
        api.enqueue(new ContractCallback(this, activity));
    }
    /*业务方法结束*/


}
