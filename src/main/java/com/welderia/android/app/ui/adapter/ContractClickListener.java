/*
 * Opens a contract's link through DeepLinkRouter when the row is clicked; a contract with an empty
 * link does nothing.
 */
package com.welderia.android.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.welderia.android.app.helper.DeepLinkRouter;

class ContractClickListener implements View.OnClickListener {
    final ContractViewHolder holder;

    ContractClickListener(ContractViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(holder.contract.getLink())) {
            DeepLinkRouter.openLink(holder.context, holder.contract.getLink());
        }
    }
}
