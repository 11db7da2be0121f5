/*
 * Debounced click on the pay button that calls the activity's payFirst; the debounce keeps a quick
 * double tap from starting two payments in one window.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayFirstPayClick extends DebouncingOnClickListener {
    final PayFirstActivity_ViewBinding binding;
    final PayFirstActivity activity;

    PayFirstPayClick(PayFirstActivity_ViewBinding binding, PayFirstActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.payFirst();
    }
}
