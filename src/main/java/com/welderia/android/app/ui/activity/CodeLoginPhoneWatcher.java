/*
 * Watches the phone field: at exactly 11 characters focus moves to the captcha field, and login is
 * enabled only if the captcha also holds exactly 6 characters.
 */
package com.welderia.android.app.ui.activity;

import android.text.Editable;

import com.welderia.android.app.R;

class CodeLoginPhoneWatcher extends SimpleTextWatcher {
    final CodeLoginActivity activity;

    CodeLoginPhoneWatcher(CodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any other length, shorter or longer, moves no focus, and the check below then disables
        // login.
        if (s.toString().length() == 11) {
            activity.etCaptacher.setFocusable(true);
            activity.etCaptacher.requestFocus();
            activity.etCaptacher.setFocusableInTouchMode(true);
        }
        if (s.toString().length() == 11 && activity.etCaptacher.getText().toString().length() == 6) {
            activity.btnLogin.setEnabled(true);
            activity.btnLogin.setTextColor(activity.getResources().getColor(R.color.color_f2b83c));
        } else {
            activity.btnLogin.setEnabled(false);
            activity.btnLogin.setTextColor(0xFFD4B874);
        }
    }
}
