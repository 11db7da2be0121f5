/*
 * Keeps the app package and the production flag in static fields and uses them to pick the key
 * seed and the IV asset name. setConfig or setConfigFromPackage must run before getSeed or getIv.
 * Until then, and for any package not matched below, both return an empty string.
 */
package com.lorrora.android.encrypt;

import android.content.Context;
import android.text.TextUtils;

public class EnvConfig {
    private static String appPackage = "";
    private static boolean production = false;

    public static void setConfig(Context context, String appPackage, boolean production) {
        EnvConfig.appPackage = appPackage;
        EnvConfig.production = production;
    }

    public static void setConfigFromPackage(Context context,boolean production) {
        setConfig(context, context.getPackageName(), production);
    }

    public static boolean isPrimaryApp() {
        return TextUtils.equals(appPackage, "com.lorrora.android.app");
    }

    public static boolean isSecondaryApp() {
        return TextUtils.equals(appPackage, "com.laifenqi.android.app");
    }

    private static boolean isApartmentApp() {
        return TextUtils.equals(appPackage, "com.welderia.android.app");
    }

    /**
     * The seed comes from SeedFactory only for the three known packages, with production choosing
     * between each one's two native values. This is also the call that first loads the native
     * library.
     */
    public static String getSeed() {
        String seed = "";
        if (isPrimaryApp()) {
            seed = production ? SeedFactory.getPk() : SeedFactory.getPk2();
        } else if (isSecondaryApp()) {
            seed = production ? SeedFactory.getLfqPk() : SeedFactory.getLfqPk2();
        } else if (isApartmentApp()) {
            seed = production ? SeedFactory.getGyPk() : SeedFactory.getGyPk2();
        }
        return seed;
    }

    /**
     * KeyLoader uses the returned name as the asset file to read.
     */
    public static String getIv() {
        String iv = "";
        if (isPrimaryApp()) {
            iv = production ? "iv4qdaesa" : "iv4qdaesb";
        } else if (isSecondaryApp()) {
            iv = production ? "iv4lfqaesa" : "iv4lfqaesb";
        } else if (isApartmentApp()) {
            iv = production ? "iv4gyaesa" : "iv4gyaesb";
        }
        return iv;
    }
}
