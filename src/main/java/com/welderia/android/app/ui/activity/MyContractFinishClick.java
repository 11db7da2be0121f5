/*
 * Debounced click that calls the contract activity's clickFinish; a rapid second tap before the
 * debounce resets is dropped, so finish logic runs once.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyContractFinishClick extends DebouncingOnClickListener {
    final MyContractActivity_ViewBinding binding;
    final MyContractActivity activity;

    MyContractFinishClick(MyContractActivity_ViewBinding binding, MyContractActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickFinish();
    }
}
