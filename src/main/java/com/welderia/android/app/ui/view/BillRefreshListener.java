package com.welderia.android.app.ui.view;

import com.welderia.android.app.helper.Action;

/**
 * Refresh action that reloads the selector for the view's current entity.
 */
class BillRefreshListener implements Action{
    final BillToPayView view;

    BillRefreshListener(BillToPayView billToPayView) {
        view = billToPayView;
    }

    @Override
    public void execute() {
        view.selector.submitPayment(view.entity);
    }
}
