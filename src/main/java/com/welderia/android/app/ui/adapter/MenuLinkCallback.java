/*
 * Action that opens the tapped row's link through DeepLinkRouter, using the adapter's context.
 */
package com.welderia.android.app.ui.adapter;

import android.text.TextUtils;

import com.welderia.android.app.helper.Action;
import com.welderia.android.app.helper.DeepLinkRouter;

class MenuLinkCallback implements Action {
    final MenuClickListener clickListener;

    MenuLinkCallback(MenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        // The link is read when the action runs, so it reflects the row's latest bind; a null or
        // empty link does nothing.
        if (!TextUtils.isEmpty(this.clickListener.holder.link)) {
            DeepLinkRouter.openLink(this.clickListener.holder.adapter.context, this.clickListener.holder.link);
        }
    }
}
