/*
 * Run on the UI thread after verification succeeds: hides the verify view, re-enables
 * pull-to-refresh and loads the home URL into the web view.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

class MainRefreshRunnable implements Runnable {
    final MainActivityEventHandler handler;

    MainRefreshRunnable(MainActivityEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.vsVerify.setVisibility(View.GONE);
        handler.activity.srlRefresh.setEnabled(true);
        handler.activity.webView.loadUrlOnly(handler.activity.homeUrl);
    }
}
