package com.lorrora.android.toolkit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lorrora.android.toolkit.util.NumberUtils;

/**
 * Dotted version names ("1.2.10") and the "remind me later" record of the update dialog.
 */
public class VersionUtils {
    private static final String PREFS = "version_remind";
    private static final String KEY_VERSION = "remind_version";
    private static final String KEY_TIME = "remind_time";

    /**
     * Compares part by part as numbers, a missing part counting as 0: negative when v1 is older,
     * 0 when equal, positive when newer ("1.10" > "1.9").
     */
    public static int compare(String v1, String v2) {
        String[] p1 = v1.split("\\.");
        String[] p2 = v2.split("\\.");
        // Runs to the longer version, so "1.2" and "1.2.0" compare equal.
        for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
            // Non-numeric parts count as 0 through NumberUtils.toInt, so "1.a" equals "1.0".
            int n1 = i < p1.length ? NumberUtils.toInt(p1[i]) : 0;
            int n2 = i < p2.length ? NumberUtils.toInt(p2[i]) : 0;
            if (n1 != n2) {
                return n1 < n2 ? -1 : 1;
            }
        }
        return 0;
    }

    public static int compareVersion(String v1, String v2) {
        // Same as compare, kept as a second name for it.
        return compare(v1, v2);
    }

    /**
     * True unless the user put off this same version less than intervalMillis ago.
     */
    public static boolean shouldRemind(Context context, String version, long intervalMillis) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A different version, or none saved, always reminds. For the same version, with an
        // interval of 86400000 and a save at time T, the reminder returns from T plus one day.
        return !TextUtils.equals(sp.getString(KEY_VERSION, null), version)
                || System.currentTimeMillis() - sp.getLong(KEY_TIME, 0) >= intervalMillis;
    }

    public static void saveRemindTime(Context context, String version) {
        // Only the most recent put-off version is kept; saving another version replaces it, and
        // that version is then reminded of again.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_VERSION, version)
                .putLong(KEY_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * This app's versionName, or "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = new PackageInfoUtils(context).getPackageInfo();
        // An empty string rather than null, so callers can pass the result straight to compare.
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
