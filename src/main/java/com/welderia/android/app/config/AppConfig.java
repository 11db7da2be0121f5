package com.welderia.android.app.config;

import com.welderia.android.app.AppContext;
import com.welderia.android.app.helper.EnvironmentHelper;

/**
 * Build-time settings of the app; init() picks the server environment.
 */
public class AppConfig {
    public static boolean debug = true;
    public static String version = "1.0";
    public static String platform = "android";
    public static String payChannel = "alipay";

    public static final String BUGLY_APP_ID = "welderia-bugly";
    public static final String DNS_ACCOUNT_ID = "welderia-dns";

    public static void init() {
        if (debug) {
            EnvironmentHelper.loadEnv(AppContext.context);
        } else {
            EnvironmentHelper.setProductionEnv();
        }
        AppConfig2.currentUrl = AppConfig2.baseUrl;
        AppConfig2.BASE_URL = AppConfig2.baseUrl + "v2/h5/";
        AppConfig2.homeUrl = AppConfig2.BASE_URL + "home";
        AppConfig2.shopUrl = AppConfig2.BASE_URL + "shop";
        AppConfig2.logoutUrl = AppConfig2.BASE_URL + "logout";
    }
}
