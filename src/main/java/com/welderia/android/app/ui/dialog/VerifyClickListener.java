/*
 * Click handler that forwards each debounced tap on VerifyDialog's confirm button to its
 * onButtonClick method.
 */
package com.welderia.android.app.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyClickListener extends DebouncingOnClickListener {
    final VerifyDialog_ViewBinding binding;
    final VerifyDialog dialog;

    VerifyClickListener(VerifyDialog_ViewBinding binding, VerifyDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // Repeat taps posted before this one is handled are dropped by the base class.
        dialog.onButtonClick();
    }
}
