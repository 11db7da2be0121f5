package com.welderia.android.app.ui.view;

import com.welderia.android.app.helper.Action;

/**
 * Pay action that submits payment for the view's current bills.
 */
class BillPayAction implements Action{
    final BillToPayView view;

    BillPayAction(BillToPayView billToPayView) {
        view = billToPayView;
    }

    @Override
    public void execute() {
        // selector and entity are both read at execution, not when the action is built.
        view.selector.submitPayment(view.entity);
    }
}
