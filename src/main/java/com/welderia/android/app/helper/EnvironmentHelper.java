/*
 * Chooses the server host that AppConfig's base and API URLs are built from: either the fixed
 * production host, or a host stored in shared preferences that defaults to a development host.
 */
package com.welderia.android.app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.util.SharedPrefsUtil;
import com.welderia.android.app.ui.activity.MainActivity;

public class EnvironmentHelper {
    private static final String DEFAULT_DEV_HOST = "http://dev5.apartment-shop.test.lender-one.example/";
    private static final String PROD_HOST = "https://apishop.lender-one.example/";
    private static String ENV_KEY = "key_environment";

    public static void setProductionEnv() {
        AppConfig.baseUrl = PROD_HOST;
        // Both setters rebuild apiUrl from baseUrl, so a base ending in "/" simply gets "api/v1/"
        // appended and the two stay in step.
        AppConfig.apiUrl = AppConfig.baseUrl + "api/" + "v1/";
    }

    public static void loadEnv(Context context) {
        // Falls back to the development host when nothing is stored under ENV_KEY.
        AppConfig.baseUrl = SharedPrefsUtil.load(context, ENV_KEY, DEFAULT_DEV_HOST);
        AppConfig.apiUrl = AppConfig.baseUrl + "api/" + "v1/";
    }

    /**
     * AppConfig is not updated here; the stored host takes effect only once loadEnv reads it.
     */
    public static void saveEnv(Context context, String host) {
        SharedPrefsUtil.save(context, ENV_KEY, host);
        MainActivity.relaunch(context);
    }

    public static boolean isProductionEnv() {
        // Uses an exact string comparison, so a host that differs only by a trailing slash does
        // not count as production.
        return TextUtils.equals(AppConfig.baseUrl, PROD_HOST);
    }
}
