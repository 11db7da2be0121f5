/*
 * Verify-code listener for the register screen that writes the message into the register error
 * text view, ignoring the error code; success is a no-op.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.VerifyCodeListener;

class CodeRegisterErrorCallback extends VerifyCodeListener {
    final CodeRegisterActivity activity;

    CodeRegisterErrorCallback(CodeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error, String message) {
        activity.tvRegisterError.setText(message);
    }

    @Override
    public void onSuccess() {
    }
}
