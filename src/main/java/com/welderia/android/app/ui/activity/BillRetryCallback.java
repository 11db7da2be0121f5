/*
 * Action built from the retry click listener; it reaches the bill activity only through that
 * listener's activity field, so it needs a listener whose activity is set.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;

/**
 * Reloads the bills, not silently and onto tab 0.
 */
class BillRetryCallback implements Action {
    final BillRetryClick clickListener;

    BillRetryCallback(BillRetryClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        clickListener.activity.loadBills(false, 0);
    }
}
