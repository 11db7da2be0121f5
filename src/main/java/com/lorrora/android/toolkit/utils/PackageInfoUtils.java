/*
 * Looks up this app's own PackageInfo through the stored context, returning null instead of
 * throwing.
 */
package com.lorrora.android.toolkit.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageInfoUtils {

    private final Context context;

    public PackageInfoUtils(Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo() {
        final PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        if (manager != null) {
            try {
                // Flags 0 asks for the basic record only. A missing package or a runtime error
                // from the package manager leaves info null, so callers must handle null.
                info = manager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // plz ignore me
            } catch (RuntimeException e) {
                // plz ignore me
            }
        }
        return info;
    }

}
