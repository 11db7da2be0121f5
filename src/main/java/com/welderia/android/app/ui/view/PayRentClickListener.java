package com.welderia.android.app.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so a double tap does not start two payments.
 */
class PayRentClickListener extends DebouncingOnClickListener {
    final BillToPayView_ViewBinding binding;
    final BillToPayView view;

    PayRentClickListener(BillToPayView_ViewBinding billToPayView_ViewBinding, BillToPayView billToPayView) {
        this.binding = billToPayView_ViewBinding;
        this.view = billToPayView;
    }

    @Override
    public void doClick(View view) {
        this.view.payRentNow();
    }
}
