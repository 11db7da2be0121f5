package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;

/**
 * Reloads the bills with arguments false and 0.
 */
class BillPayCallback implements Action {
    final BillPayClick clickListener;

    BillPayCallback(BillPayClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        clickListener.activity.loadBills(false, 0);
    }
}
