/*
 * Reacts to the update prompt: confirming does nothing here, while cancelling a forced upgrade
 * finishes MainActivity.
 */
package com.welderia.android.app.presenter;

import com.lorrora.android.toolkit.update.UpdateInfo;

class UpgradeListener implements com.lorrora.android.toolkit.update.UpdateListener {

    final UpgradeCallback callback;

    UpgradeListener(UpgradeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(UpdateInfo info) {

    }

    @Override
    public void onCancel(UpdateInfo info) {
        // Cancelling an optional upgrade leaves the app open.
        if (info.isForceUpgrade()) {
            callback.presenter.activity.finish();
        }
    }
}
