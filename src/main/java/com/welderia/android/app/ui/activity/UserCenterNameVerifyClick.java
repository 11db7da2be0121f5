/*
 * Debounced click that calls the user center's nameVerify; repeat taps inside one debounce window
 * are dropped, so the method runs once per burst.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterNameVerifyClick extends DebouncingOnClickListener {
    final UserCenterActivity_ViewBinding binding;
    final UserCenterActivity activity;

    UserCenterNameVerifyClick(UserCenterActivity_ViewBinding binding,
                              UserCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.nameVerify();
    }
}
