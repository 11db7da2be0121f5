/*
 * Action that opens the shop page at AppConfig.shopUrl through DeepLinkRouter, using the activity
 * held by the parent click handler as context.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.Action;
import com.welderia.android.app.helper.DeepLinkRouter;

class CodeRegisterShopCallback implements Action {
    final CodeRegisterShopClick parent;

    CodeRegisterShopCallback(CodeRegisterShopClick parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        DeepLinkRouter.openLink(parent.activity, AppConfig.shopUrl);
    }
}
