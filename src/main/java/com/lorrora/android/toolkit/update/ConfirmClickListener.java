/*
 * Handles the dialog's positive button. It toasts the notice tip if there is one, starts
 * FileDownloadService for the info's APK URL using the notice's icon and title, and then reports
 * the confirm to the checker's listener.
 */
package com.lorrora.android.toolkit.update;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorrora.android.toolkit.utils.ToastUtils;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;
    final UpdateNotice notice;
    final UpdateInfo info;

    ConfirmClickListener(UpdateChecker checker, UpdateNotice notice, UpdateInfo info) {
        this.checker = checker;
        this.notice = notice;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(notice.getTip())) {
            ToastUtils.show(checker.context, notice.getTip());
        }
        FileDownloadService.start(checker.context, new DownloadConfig()
                .setSmallIcon(notice.getIcon())
                .setTitle(notice.getTitle()), info.getApkDownloadUrl());
        // This runs even when FileDownloadService.start returns early because a download is
        // already running or the URL is empty.
        checker.listener.onConfirm(info);
    }
}
