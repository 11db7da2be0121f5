/*
 * Debounced click that calls the pay-first activity's clickFinish; repeat taps arriving before the
 * base class re-enables clicks are ignored.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayFirstFinishClick extends DebouncingOnClickListener {
    final PayFirstActivity_ViewBinding binding;
    final PayFirstActivity activity;

    PayFirstFinishClick(PayFirstActivity_ViewBinding binding, PayFirstActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickFinish();
    }
}
