/*
 * Stores the static context first, then sets up the response cipher, DNS, crash reporting and a
 * background task, then wires up Tinker and the process restarter, and finally sets logging from
 * AppConfig.debug.
 */
package com.welderia.android.app;

import android.app.Application;
import android.content.Context;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.BackgroundExecutor;
import com.welderia.android.app.helper.CrashReportHelper;
import com.lorrora.android.alidns.AliDnsServiceManager;
import com.lorrora.android.encrypt.EnvConfig;
import com.lorrora.android.tinkerhelper.patch.ProcessRestarter;
import com.lorrora.android.tinkerhelper.patch.TinkerManager;
import com.lorrora.android.toolkit.utils.LogUtils;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * The application: keeps the app context and starts the services the rest of the app expects.
 */
public class AppContext extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because AppConfig.init and ApiClient's token interceptor read
        // AppContext.context.
        context = this;

        // the response cipher picks its seed and IV by package and environment
        EnvConfig.setConfigFromPackage(this, !AppConfig.debug);
        AliDnsServiceManager.initialize(this, AppConfig.DNS_ACCOUNT_ID);
        CrashReportHelper.initCrashReport(this, AppConfig.BUGLY_APP_ID, AppConfig.debug);
        BackgroundExecutor.executeInBackground();

        // The same ApplicationLike is given to TinkerManager before the exception handler and
        // Tinker are installed.
        ApplicationLike applicationLike = new ApplicationLike(this);
        TinkerManager.setTinkerApplicationLike(applicationLike);
        // CrashHandler keeps whatever default handler exists when it is built and forwards crashes
        // to it, so it runs after the crash report setup.
        TinkerManager.installExceptionHandler();
        TinkerManager.installTinker(applicationLike);
        ProcessRestarter.init(this, AppConfig.version);

        LogUtils.setEnabled(AppConfig.debug);
    }
}
