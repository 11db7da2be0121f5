/*
 * Decides whether to offer an update and, if so, shows a dialog that cannot be dismissed without a
 * button. checkUpdate needs a context, a listener, and an UpdateInfo with both a download URL and
 * a version name. It offers the update only when the new version ranks above the current one and
 * the update is either forced or past its remind interval. The buttons hand off to
 * ConfirmClickListener and CancelClickListener, which read this checker's context and listener.
 */
package com.lorrora.android.toolkit.update;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lorrora.android.toolkit.utils.VersionUtils;

public class UpdateChecker {
    Context context;
    UpdateListener listener;
    private String currentVersion = "1.0.0";

    /**
     * Three days: 1000*60*60*24*3 = 259,200,000 ms, which still fits in int arithmetic before it
     * is widened to long.
     */
    private long remindIntervalMillis = 1000 * 60 * 60 * 24 * 3;

    public UpdateChecker(UpdateCheckerBuilder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.currentVersion = builder.currentVersion;
    }

    public void checkUpdate(UpdateInfo upgrade, UpdateNotice notice) {
        if (context == null || listener == null) {
            return;
        }
        if (upgrade == null || TextUtils.isEmpty(upgrade.getApkDownloadUrl())
                || TextUtils.isEmpty(upgrade.getNewVersionName())) {
            return;
        }
        String newVersion = upgrade.getNewVersionName();
        int versionOrder = VersionUtils.compareVersion(newVersion, currentVersion);
        boolean forceUpgrade = upgrade.isForceUpgrade();

        boolean needCheck = false;
        if (versionOrder > 0) {
            // A forced upgrade skips the remind-time check that CancelClickListener's saved time
            // feeds.
            if (forceUpgrade || VersionUtils.shouldRemind(context, newVersion, remindIntervalMillis)) {
                needCheck = true;
            }
        }

        if (!needCheck) return;

        showUpdateDialog(upgrade, notice);
    }

    private void showUpdateDialog(UpdateInfo info, UpdateNotice notice) {
        String msg = info.getMsg();
        // An empty message is replaced by a default prompt naming the new version.
        if (TextUtils.isEmpty(info.getMsg())) {
            msg = "发现新版本：" + info.getNewVersionName() + "，是否更新?";
        }

        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new ConfirmClickListener(this, notice, info))
                .setNegativeButton("取消", new CancelClickListener(this, info))
                .setCancelable(false)
                .create()
                .show();
    }
}
