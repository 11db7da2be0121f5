/*
 * Debounced click that calls the user center's ivUserVerfiy; repeated taps inside one debounce
 * window are dropped, so the method runs once per burst.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterVerifyClick extends DebouncingOnClickListener {
    final UserCenterActivity_ViewBinding binding;
    final UserCenterActivity activity;

    UserCenterVerifyClick(UserCenterActivity_ViewBinding binding,
                          UserCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.ivUserVerfiy();
    }
}
