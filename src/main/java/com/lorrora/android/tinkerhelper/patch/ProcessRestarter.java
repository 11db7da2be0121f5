/*
 * Holds the process-wide patch version and the application context set by init, and drives patch
 * updates. downloadPatchIfNewer compares the offered version with patchVersion and, when the
 * offered one is newer, downloads on the IO scheduler and installs on the main thread. Other
 * helpers clear a loaded patch, announce success with a broadcast scoped to the package, and end
 * the process at the next screen-off so that the patch loads on the next start.
 */
package com.lorrora.android.tinkerhelper.patch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.text.TextUtils;

import com.lorrora.android.toolkit.util.AsyncReporter;
import com.lorrora.android.toolkit.util.DeviceInfo;
import com.lorrora.android.toolkit.utils.VersionUtils;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tinker 补丁操作
 */
public class ProcessRestarter {
    static final String TAG = ProcessRestarter.class.getSimpleName();
    /**
     * Stays "0.0.0" until init runs, and offered versions are then compared against that value.
     */
    public static String patchVersion = "0.0.0";
    public static Context appContext;

    public static void init(Context app, String version) {
        patchVersion = version;
        // Stores the application context, not the context that was passed in.
        appContext = app.getApplicationContext();
        AsyncReporter.setContext(appContext);
    }

    /**
     * 如果下发的补丁版本更新，则下载补丁并使其生效，下一次重启生效
     *
     * @param url
     * @param version
     */
    public static void downloadPatchIfNewer(Context ctx, String url, String version) {
        // Does nothing when url or version is null or empty.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(version)) {
            String currentVersion = patchVersion;
            TinkerLog.d(TAG, "当前补丁版本：" + currentVersion);
            // Only a negative result from compare starts a download; a zero or positive result
            // skips it.
            if (VersionUtils.compare(currentVersion, version) < 0) {
                TinkerLog.d(TAG, "当前补丁版本小于下发的" + version + ",准备下载补丁");
                // PatchDownloadSubscribe runs on Schedulers.io(), and PatchInstallAction or
                // PatchErrorAction then runs on the main thread.
                Single.create(new PatchDownloadSubscribe(ctx, url))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PatchInstallAction(ctx), new PatchErrorAction());
            }
        }
    }

    public static void clearPatch(Context ctx) {
        if (isPatchLoaded(ctx)) {
            Tinker.with(ctx).cleanPatch();
            TinkerLog.d(TAG, "清除补丁成功，补丁版本号：" + patchVersion);
            // After a patch is cleaned, the same success broadcast that reports a patch install is
            // sent.
            reportPatchSuccess(ctx);
        } else {
            TinkerLog.d(TAG, "当前无补丁，补丁版本号：" + patchVersion);
        }
    }

    public static boolean isPatchLoaded(Context ctx) {
        return Tinker.with(ctx).isTinkerLoaded();
    }

    public static void reportPatchSuccess(Context ctx) {
        String action = getPatchSuccessAction(ctx);
        TinkerLog.d(TAG, "reportPatchSuccess , sendBroadcast , action=" + action);
        ctx.sendBroadcast(new Intent(action));
    }

    /**
     * Ends the process when the screen next goes off, so the next start loads the new patch
     * without the user seeing the app close.
     */
    public static void restartOnScreenOff(Context ctx) {
        // Registered at runtime because screen-off broadcasts reach only dynamically registered
        // receivers; each call adds another receiver, and the first screen-off kills the process.
        ctx.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TinkerLog.i(TAG, "屏幕关闭，重启进程以加载补丁");
                Process.killProcess(Process.myPid());
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * 获取指定包名应用补丁成功的广播RECEIVER约定的ACTION
     */
    public static String getPatchSuccessAction(Context ctx) {
        // For a package named com.example.app this gives com.example.app.ACTION_PATCH_SUCCESS.
        return DeviceInfo.getPackageName(ctx) + ".ACTION_PATCH_SUCCESS";
    }
}
