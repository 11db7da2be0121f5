/*
 * Handles the dialog's negative button: it records a remind time for the offered version and then
 * reports the cancel to the checker's listener.
 */
package com.lorrora.android.toolkit.update;

import android.content.DialogInterface;

import com.lorrora.android.toolkit.utils.VersionUtils;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;
    final UpdateInfo info;

    CancelClickListener(UpdateChecker checker, UpdateInfo info) {
        this.checker = checker;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Forced upgrades store nothing here, because checkUpdate ignores the remind interval for
        // them.
        if (!info.isForceUpgrade()) {
            VersionUtils.saveRemindTime(checker.context, info.getNewVersionName());
        }
        checker.listener.onCancel(info);
    }
}
