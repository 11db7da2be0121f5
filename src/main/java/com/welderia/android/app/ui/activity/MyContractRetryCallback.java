/*
 * Action reached through the retry click listener's activity field that asks the contract
 * presenter to reload contracts, passing false.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;
import com.welderia.android.app.presenter.MyContractPresenter;

class MyContractRetryCallback implements Action {
    final MyContractRetryClick clickListener;

    MyContractRetryCallback(MyContractRetryClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        ((MyContractPresenter) clickListener.activity.presenter).loadContracts(false);
    }
}
