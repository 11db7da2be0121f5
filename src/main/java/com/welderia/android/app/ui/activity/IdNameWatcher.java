package com.welderia.android.app.ui.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.welderia.android.app.R;

/**
 * Watches the name field; enables the auth button only when the name is non-empty and the ID
 * field holds 15 or 18 characters; any other length disables it.
 */
class IdNameWatcher extends SimpleTextWatcher {

    final IdentifyVerifyActivity activity;

    IdNameWatcher(IdentifyVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())
                && (activity.etIdNumber.getText().toString().length() == 15 || activity.etIdNumber.getText().toString().length() == 18)) {
            activity.btnAuth.setEnabled(true);
            activity.btnAuth.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.btnAuth.setEnabled(false);
            activity.btnAuth.setTextColor(0xffd4b874);
        }
    }
}
