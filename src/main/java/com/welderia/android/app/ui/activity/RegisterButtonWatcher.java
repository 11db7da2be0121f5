package com.welderia.android.app.ui.activity;

import android.text.Editable;

import com.welderia.android.app.R;

/**
 * Captcha-side twin of PhoneTextWatcher's check, so whichever field changes last sets the button.
 */
class RegisterButtonWatcher extends SimpleTextWatcher {
    final CodeRegisterActivity activity;

    RegisterButtonWatcher(CodeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enabled only for a 6-character captcha and an 11-character phone; any other pair, such
        // as 5 and 11, disables it and greys the text.
        if (s.toString().length() == 6 && activity.etPhoneNum.getText().toString().length() == 11) {
            activity.btnRegister.setEnabled(true);
            activity.btnRegister.setTextColor(activity.getResources().getColor(R.color.color_f2b83c));
        } else {
            activity.btnRegister.setEnabled(false);
            activity.btnRegister.setTextColor(0xffd4b874);
        }
    }
}
