/*
 * Receives the outcome of a Tinker patch attempt, stops the patch process, posts the result to a
 * main-thread runnable and then decides whether to restart. For a successful upgrade patch it
 * deletes the raw patch file and, when a restart is needed, kills the process at once if the app
 * is in the background, or leaves it to a screen-off restart otherwise. A failed non-upgrade patch
 * is cleaned, and the other outcomes change nothing here.
 */
package com.lorrora.android.tinkerhelper.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.lorrora.android.tinkerhelper.patch.AppStateChecker;
import com.lorrora.android.tinkerhelper.patch.ProcessRestarter;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result returns before the patch process is killed, so nothing below runs.
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // The runnable is only queued; restartProcessOrNot runs straight after without waiting for
        // it.
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(this, result));
        restartProcessOrNot(result);
    }

    private void restartProcessOrNot(PatchResult result) {
        //is success and newPatch, it is nice to delete the raw file, and restart at once
        if (result.isSuccess && result.isUpgradePatch) {
            // The raw patch file is deleted only after a successful upgrade, so a failed patch
            // keeps its file.
            File rawFile = new File(result.rawPatchFilePath);
            if (rawFile.exists()) {
                TinkerLog.i(TAG, "save delete raw patch file");
                SharePatchFileUtil.safeDeleteFile(rawFile);
            }
            if (checkIfNeedKill(result)) {
                if (AppStateChecker.isBackground()) {
                    //app is background now, i can kill quietly
                    TinkerLog.i(TAG, "it is in background, just restart process");
                    killProcess();
                } else {
                    TinkerLog.i(TAG, "tinker wait screen to restart process");
                    // In the foreground the process is not killed here; the restart is handed to
                    // ProcessRestarter with this service.
                    ProcessRestarter.restartOnScreenOff(this);
                }
            } else {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        }
        // Of the four success and upgrade combinations, only a failed non-upgrade patch reaches
        // the clean step.
        if (!result.isSuccess && !result.isUpgradePatch) {
            Tinker.with(getApplicationContext()).cleanPatch();   // failed and not an upgrade patch, clean it at once
        }
    }

    private void killProcess() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        // Kills the current process by its own pid, so nothing after this call in the process
        // runs.
        Process.killProcess(Process.myPid());
    }
}
