/*
 * Click handler that sends each debounced tap on the registration screen's login control to
 * CodeRegisterActivity.goLogin.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
    final CodeRegisterActivity_ViewBinding binding;
    final CodeRegisterActivity activity;

    LoginClickListener(CodeRegisterActivity_ViewBinding binding, CodeRegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class ignores a second tap posted before this one runs.
        activity.goLogin();
    }
}
