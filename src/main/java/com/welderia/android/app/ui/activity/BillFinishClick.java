/*
 * Debounced click that forwards a tap to the bill activity's clickFinish; the base class drops
 * repeat taps that come before it re-enables clicks.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BillFinishClick extends DebouncingOnClickListener {
    final BillActivity_ViewBinding binding;
    final BillActivity activity;

    BillFinishClick(BillActivity_ViewBinding binding, BillActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickFinish();
    }
}
