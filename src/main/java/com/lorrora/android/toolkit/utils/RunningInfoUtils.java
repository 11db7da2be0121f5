/*
 * Reports whether a given service class is among the services ActivityManager lists as running. It
 * matches by fully qualified class name, and any error counts as not running.
 */
package com.lorrora.android.toolkit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;

/**
 * 判断进程、服务是否在运行中
 */

public class RunningInfoUtils {

    public static boolean isServiceRunning(Context context, Class serviceClass) {
        if (serviceClass == null) {
            return false;
        } else {
            try {
                // Any failure in this block, such as a null context or a null ActivityManager, is
                // printed and falls through to return false.
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // No practical limit, so the whole running list is searched.
                Iterator<ActivityManager.RunningServiceInfo> iterator = activityManager.getRunningServices(Integer.MAX_VALUE).iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningServiceInfo serviceInfo = iterator.next();
                    // Matches on the class name alone, without comparing the package of the
                    // running component.
                    if (TextUtils.equals(serviceInfo.service.getClassName(), serviceClass.getName())) {
                        LogUtils.debug("RunningInfoUtils", serviceClass.getName() + " is running=" + true);
                        return true;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // Reached when no entry matched or when the lookup threw.
            LogUtils.debug("RunningInfoUtils", serviceClass.getName() + " is running=" + false);
            return false;
        }
    }
}
