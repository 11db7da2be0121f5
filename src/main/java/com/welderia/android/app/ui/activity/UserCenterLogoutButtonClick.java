/*
 * Debounced click on the logout button that calls the activity's logout; the debounce keeps a
 * rapid double tap from calling it twice in one window.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterLogoutButtonClick extends DebouncingOnClickListener {
    final UserCenterActivity_ViewBinding binding;
    final UserCenterActivity activity;

    UserCenterLogoutButtonClick(UserCenterActivity_ViewBinding binding,
                                UserCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.logout();
    }
}
