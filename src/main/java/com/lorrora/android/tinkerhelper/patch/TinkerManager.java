/*
 * Provides static entry points for wiring Tinker into the app. It stores the ApplicationLike for
 * later calls, installs Tinker with this module's load and patch reporters, patch listener, result
 * service and upgrade and repair patch handlers, and sets a crash handler as the default
 * uncaught-exception handler. setTinkerApplicationLike must run before setReportEnabled, which
 * reads the stored application.
 */
package com.lorrora.android.tinkerhelper.patch;

import com.lorrora.android.tinkerhelper.crash.CrashHandler;
import com.lorrora.android.tinkerhelper.reporter.TinkerLoadReporter;
import com.lorrora.android.tinkerhelper.reporter.TinkerPatchListener;
import com.lorrora.android.tinkerhelper.reporter.TinkerPatchReporter;
import com.lorrora.android.tinkerhelper.service.SampleResultService;
import com.tencent.tinker.lib.patch.RepairPatch;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * 默认的提供一些加载补丁的入口
 */
public class TinkerManager {
    private static boolean installed = false;
    private static ApplicationLike applicationLike;
    private static CrashHandler exceptionHandler;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        TinkerManager.applicationLike = appLike;
    }

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void setReportEnabled(boolean enabled) {
        // Throws NullPointerException if no ApplicationLike has been stored yet.
        ReportSettings.getInstance(applicationLike.getApplication()).setEnabled(enabled);
    }


    public static void installExceptionHandler() {
        // Created and installed at most once per process; later calls keep the first handler, even
        // if some other default handler was set in between.
        if (exceptionHandler == null) {
            exceptionHandler = new CrashHandler();
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        }
    }

    public static void installTinker(ApplicationLike appLike) {
        // A second call is logged and ignored, so Tinker is installed at most once.
        if (installed) {
            TinkerLog.w("Tinker.TinkerManager", "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(appLike,
                new TinkerLoadReporter(appLike.getApplication()),
                new TinkerPatchReporter(appLike.getApplication()),
                new TinkerPatchListener(appLike.getApplication()),
                SampleResultService.class,
                new UpgradePatch(),
                new RepairPatch()
        );

        installed = true;
    }

}
