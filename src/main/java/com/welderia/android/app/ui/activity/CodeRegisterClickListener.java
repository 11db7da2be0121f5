/*
 * Click handler for the code-registration screen that forwards each debounced tap to
 * CodeRegisterActivity.codeRegister.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CodeRegisterClickListener extends DebouncingOnClickListener {
    final CodeRegisterActivity_ViewBinding binding;
    final CodeRegisterActivity activity;

    CodeRegisterClickListener(CodeRegisterActivity_ViewBinding binding, CodeRegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class drops a repeat click arriving before this one is handled, so
        // registration starts once per tap.
        activity.codeRegister();
    }
}
