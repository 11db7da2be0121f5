/*
 * Debounced click on the identity screen that calls the activity's checkAuth; taps arriving before
 * the debounce resets are dropped, so one burst runs checkAuth once.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IdentifyCheckAuthClick extends DebouncingOnClickListener {
    final IdentifyVerifyActivity_ViewBinding binding;
    final IdentifyVerifyActivity activity;

    IdentifyCheckAuthClick(IdentifyVerifyActivity_ViewBinding binding,
                           IdentifyVerifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.checkAuth();
    }
}
