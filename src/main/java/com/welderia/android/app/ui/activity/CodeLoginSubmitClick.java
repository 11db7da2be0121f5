/*
 * Debounced click on the login button that calls the activity's codeLogin; repeat taps inside one
 * debounce window give a single call.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CodeLoginSubmitClick extends DebouncingOnClickListener {
    final CodeLoginActivity_ViewBinding binding;
    final CodeLoginActivity activity;

    CodeLoginSubmitClick(CodeLoginActivity_ViewBinding binding, CodeLoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.codeLogin();
    }
}
