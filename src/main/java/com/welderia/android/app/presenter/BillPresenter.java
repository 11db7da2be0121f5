/*
 * Loads the bills of the contract whose id arrives in the intent's "contract_id" extra, and
 * reports back through BillCallback.
 */
package com.welderia.android.app.presenter;

import android.content.Intent;

import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.network.api.client.ApiClient;
import com.welderia.android.app.ui.activity.BillActivity;
import com.lorrora.android.toolkit.utils.ListUtils;

import retrofit2.Call;

public class BillPresenter implements Presenter {

    BillActivity activity;
    private String contractId;

    public BillPresenter(BillActivity context, Intent intent) {
        this.activity = context;
        // Read once at construction, so every later loadBills call queries the same contract.
        this.contractId = intent.getStringExtra("contract_id");
    }

    /*初始化开始*/

    public void loadBills(boolean isSilent, int position) {
        Call<TotalEncryptEntity> api = ApiClient.getService().listBills(contractId);
        // When isSilent is true no loading view is shown, yet BillCallback's onFinish still calls
        // hideLoading.
        if (!isSilent) {
            activity.showLoading();
        }
        api.enqueue(new BillCallback(this, activity, position));
    }

    /*
     * 初始化结束
     */


    /*业务方法开始*/
    public boolean hasNoBills(BillEntity entity) {
        BillEntity.DataBean data = entity.getData();
        // A contract with one paid bill and no unpaid bills returns false.
        return ListUtils.isEmpty(data.getPaid()) && ListUtils.isEmpty(data.getUnpaid());
    }
    /*业务方法结束*/


}
