/*
 * Row click handler that passes each tap to ActionThrottler as a MenuLinkCallback, which reads the
 * link through holder.
 */
package com.welderia.android.app.ui.adapter;

import android.view.View;

import com.welderia.android.app.helper.ActionThrottler;

class MenuClickListener implements View.OnClickListener {
    final MenuViewHolder holder;

    MenuClickListener(MenuViewHolder holder, MenuAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ActionThrottler.runThrottled(new MenuLinkCallback(this));
    }
}
