/*
 * Static helpers that read device and package details, each catching its own failures and
 * returning a fallback value instead of throwing.
 */
package com.lorrora.android.toolkit.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorrora.android.toolkit.utils.LogUtils;
import com.lorrora.android.toolkit.utils.PackageInfoUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressWarnings({"MissingPermission"})
public class DeviceInfo {
    private static final String TAG = DeviceInfo.class.getSimpleName();

    public static PackageInfoUtils newInfoProvider(Context context) {
        return new PackageInfoUtils(context.getApplicationContext());
    }

    // Scans the installed APK's zip entries for the first name containing the key and returns
    // everything after that name's first underscore, or the default when there is none.
    public static String getChannel(Context context, String defaultChannel) {
        String key = "topitchannel";
        ZipFile zipFile = null;
        String result = "";
        try {
            String appDir = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(appDir);
            Enumeration<?> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = ((ZipEntry) enumeration.nextElement());
                String name = zipEntry.getName();
                if (name.contains(key)) {
                    result = name;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: an entry named "META-INF/topitchannel_google_play" splits into three parts, so
        // the result is "google_play"; an empty result splits into one part and returns the
        // default.
        String[] channel = result.split("_");
        if (channel != null && channel.length >= 2) {
            return result.substring(channel[0].length() + 1);
        } else {
            return defaultChannel;
        }
    }

    // Returns an empty string if the service lookup or the call throws.
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = null;
        // An empty or null name returns false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            LogUtils.errorCause(TAG, e);
        }
        // True only when the lookup returned info; a lookup that throws leaves info null and is
        // logged.
        return info != null;
    }

    public static String getPackageName(Context context) {
        PackageInfo packageInfo = newInfoProvider(context).getPackageInfo();
        // Falls back to an empty string when the provider returns no package info.
        return packageInfo != null ? packageInfo.packageName : "";
    }

    public static String getMacAddress(Context context) {
        // This default is returned only if getting the service or the connection info throws.
        String mac = "000000000000";
        try {
            WifiManager wm = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
            mac = wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

}
