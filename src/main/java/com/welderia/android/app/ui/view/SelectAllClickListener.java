/*
 * Debounced click handler that calls the bill view's selectAll. The clicked view argument and the
 * stored binding are not used here.
 */
package com.welderia.android.app.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectAllClickListener extends DebouncingOnClickListener {
    final BillToPayView_ViewBinding binding;
    final BillToPayView view;

    SelectAllClickListener(BillToPayView_ViewBinding binding, BillToPayView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.selectAll();
    }
}
