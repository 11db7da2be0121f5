/*
 * Debounced click that calls the user center's clickFinish; the debounce flag is shared across
 * debounced listeners, so a tap in the same window is dropped.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterFinishClick extends DebouncingOnClickListener {
    final UserCenterActivity_ViewBinding binding;
    final UserCenterActivity activity;

    UserCenterFinishClick(UserCenterActivity_ViewBinding binding,
                          UserCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickFinish();
    }
}
