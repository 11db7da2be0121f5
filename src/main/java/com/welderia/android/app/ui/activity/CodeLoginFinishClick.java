/*
 * Debounced click that routes a tap to the code login activity's clickFinish; a rapid burst of
 * taps yields one call because the base class drops repeats.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CodeLoginFinishClick extends DebouncingOnClickListener {
    final CodeLoginActivity_ViewBinding binding;
    final CodeLoginActivity activity;

    CodeLoginFinishClick(CodeLoginActivity_ViewBinding binding, CodeLoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickFinish();
    }
}
