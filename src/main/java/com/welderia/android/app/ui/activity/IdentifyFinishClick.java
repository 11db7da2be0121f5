/*
 * Debounced click that calls the identity activity's clickFinish; the debounce flag is shared by
 * all debounced listeners, so a second tap in the same window is ignored.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IdentifyFinishClick extends DebouncingOnClickListener {
    final IdentifyVerifyActivity_ViewBinding binding;
    final IdentifyVerifyActivity activity;

    IdentifyFinishClick(IdentifyVerifyActivity_ViewBinding binding, IdentifyVerifyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickFinish();
    }
}
