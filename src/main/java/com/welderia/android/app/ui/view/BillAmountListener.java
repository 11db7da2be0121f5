/*
 * Refreshes a bill view's price labels whenever its data changes. The total is shown to two
 * decimals after a yuan sign, and the overdue-fine label is shown only when the selector computes
 * a nonzero fine for the view's entity.
 */
package com.welderia.android.app.ui.view;

import android.view.View;

import com.welderia.android.app.ui.adapter.OnDataChangedListener;

class BillAmountListener implements OnDataChangedListener {
    final BillToPayView view;

    BillAmountListener(BillToPayView billToPayView) {
        this.view = billToPayView;
    }

    @Override
    public void onDataChanged() {
        String amount = String.format("%.2f", view.getTotalAmount());
        view.tvTotalAmount.setText("￥" + amount);
        double overdueMoney = view.selector.calculateOverdueFine(view.entity);
        if (overdueMoney != 0) {
            view.tvOverdueMoney.setVisibility(View.VISIBLE);
            view.tvOverdueMoney.setText("(含￥" + overdueMoney + "滞纳金)");
        } else {
            view.tvOverdueMoney.setVisibility(View.GONE);
        }
    }
}
