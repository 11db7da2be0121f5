/*
 * Debounced click that opens the user center through the main activity's goUserCenter; repeat taps
 * before the debounce resets are dropped.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainUserCenterClick extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainUserCenterClick(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.goUserCenter();
    }
}
