/*
 * Receives the downloaded patch file from the Single, logs its size, and hands its absolute path
 * to Tinker to install it as an upgrade patch.
 */
package com.lorrora.android.tinkerhelper.patch;

import android.content.Context;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

import rx.functions.Action1;

/**
 * 下载完成，安装补丁
 */
final class PatchInstallAction implements Action1<File> {

    final Context context;

    PatchInstallAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(File file) {
        onPatchDownloaded(file);
    }

    void onPatchDownloaded(File file) {
        TinkerLog.d(ProcessRestarter.TAG, "补丁文件下载成功，文件大小：" + file.length());
        // Passes the application context rather than the context given to the constructor.
        TinkerInstaller.onReceiveUpgradePatch(context.getApplicationContext(), file.getAbsolutePath());
    }
}
