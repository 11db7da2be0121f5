/*
 * Initializes the CrashReport SDK with the app's channel attached through its user strategy.
 */
package com.welderia.android.app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.lorrora.android.toolkit.util.DeviceInfo;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportHelper {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // A null context or an empty app id skips initialization without any error.
        if (context == null || TextUtils.isEmpty(appId)) return;

        // The second argument is the fallback channel used when none can be read.
        String channel = DeviceInfo.getChannel(context, "lender-two");

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(channel);

        CrashReport.initCrashReport(context, appId, isDebug, strategy);
    }
}
