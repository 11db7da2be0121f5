/*
 * Watches the captcha field and enables login only when it holds exactly 6 characters and the
 * phone field exactly 11; CodeLoginPhoneWatcher applies the same rule from the phone side, so
 * either edit updates the button.
 */
package com.welderia.android.app.ui.activity;

import android.text.Editable;

import com.welderia.android.app.R;

class CodeLoginCaptchaWatcher extends SimpleTextWatcher {
    final CodeLoginActivity activity;

    CodeLoginCaptchaWatcher(CodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() == 6 && activity.etPhoneNum.getText().toString().length() == 11) {
            activity.btnLogin.setEnabled(true);
            activity.btnLogin.setTextColor(activity.getResources().getColor(R.color.color_f2b83c));
        } else {
            activity.btnLogin.setEnabled(false);
            activity.btnLogin.setTextColor(0xFFD4B874);
        }
    }
}
