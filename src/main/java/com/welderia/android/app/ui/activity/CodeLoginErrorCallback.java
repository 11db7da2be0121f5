/*
 * Verify-code listener that writes the message into the login error text view; the error code
 * argument is never read, and success does nothing.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.VerifyCodeListener;

class CodeLoginErrorCallback extends VerifyCodeListener {
    final CodeLoginActivity activity;

    CodeLoginErrorCallback(CodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error, String message){
        activity.tvLoginError.setText(message);
    }

    @Override
    public void onSuccess() {
    }
}
