package com.welderia.android.app.ui.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.welderia.android.app.R;

/**
 * Watches the ID number field; enables the auth button only when the ID number is 15 or 18
 * characters long and the name field is not empty.
 */
class IdNumberWatcher extends SimpleTextWatcher {

    final IdentifyVerifyActivity activity;

    IdNumberWatcher(IdentifyVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length rule applies to the text this watcher watches, while etName is only tested
        // for emptiness.
        if (!TextUtils.isEmpty(s.toString()) && (s.toString().length() == 15 || s.toString().length() == 18)
                && !TextUtils.isEmpty(activity.etName.getText().toString())) {
            activity.btnAuth.setEnabled(true);
            activity.btnAuth.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.btnAuth.setEnabled(false);
            activity.btnAuth.setTextColor(0xffd4b874);
        }
    }
}
