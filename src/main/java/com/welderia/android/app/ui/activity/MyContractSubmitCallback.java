package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;
import com.welderia.android.app.presenter.MyContractPresenter;

/**
 * Reloads the contract list; the false argument is passed unchanged to the presenter.
 */
class MyContractSubmitCallback implements Action {
    final MyContractSubmitClick clickListener;

    MyContractSubmitCallback(MyContractSubmitClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        ((MyContractPresenter) clickListener.activity.presenter).loadContracts(false);
    }
}
