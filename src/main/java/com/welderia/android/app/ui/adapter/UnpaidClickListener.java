/*
 * Header click handler that toggles select-all only when the list is selectable and the control is
 * visible; updateLayout keeps these two conditions in step.
 */
package com.welderia.android.app.ui.adapter;

import android.view.View;

class UnpaidClickListener implements View.OnClickListener {
    final UnpaidBillViewHolder holder;

    UnpaidClickListener(UnpaidBillViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!holder.selectable || holder.selectAllView.getVisibility() != View.VISIBLE) {
            return;
        }
        holder.toggleSelectAll();
    }
}
