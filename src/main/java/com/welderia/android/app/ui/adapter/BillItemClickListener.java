/*
 * Click handler for a bill row. It toggles the selection, ignoring clicks that come before a bill
 * is bound or that land on a bill that cannot be selected.
 */
package com.welderia.android.app.ui.adapter;

import android.view.View;

class BillItemClickListener implements View.OnClickListener {
    final BillItemViewHolder holder;

    BillItemClickListener(BillItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.bill == null || !holder.bill.canSelect()) {
            return;
        }
        holder.toggleSelection();
    }
}
