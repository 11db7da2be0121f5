/*
 * Watches the phone field: at exactly 11 characters it moves focus to the captcha field, and after
 * every change it recomputes the register button state together with RegisterButtonWatcher.
 */
package com.welderia.android.app.ui.activity;

import android.text.Editable;

import com.welderia.android.app.R;

class PhoneTextWatcher extends SimpleTextWatcher {
    final CodeRegisterActivity activity;

    PhoneTextWatcher(CodeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneNum = s.toString();
        // A complete phone number moves the focus on to the captcha field
        if (phoneNum.length() == 11) {
            // The field is made focusable first because requestFocus fails on a view that cannot
            // take focus.
            activity.etCaptacher.setFocusable(true);
            activity.etCaptacher.requestFocus();
            activity.etCaptacher.setFocusableInTouchMode(true);
        }

        // Both lengths must match exactly, for example 11 and 6 enables the button while 12 and 6
        // disables it, so pasted overlong input stays rejected.
        if (s.toString().length() == 11 && activity.etCaptacher.getText().toString().length() == 6) {
            activity.btnRegister.setEnabled(true);
            activity.btnRegister.setTextColor(activity.getResources().getColor(R.color.color_f2b83c));
        } else {
            activity.btnRegister.setEnabled(false);
            activity.btnRegister.setTextColor(0xffd4b874);
        }
    }
}
