package com.welderia.android.app.ui.view;

import android.text.Editable;
import android.view.View;

import com.welderia.android.app.ui.activity.SimpleTextWatcher;

/**
 * Shows the send-code button once the bound phone field holds 11 characters and hides it again
 * for any other length.
 */
class PhoneTextWatcher extends SimpleTextWatcher {
    final SendSmsCodeView view;

    PhoneTextWatcher(SendSmsCodeView sendSmsCodeView) {
        this.view = sendSmsCodeView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any characters count towards 11, not only digits.
        if (s.toString().length() == 11) {
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the button's space so the layout does not shift.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
