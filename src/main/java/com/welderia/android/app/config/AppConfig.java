package com.welderia.android.app.config;

import com.welderia.android.app.AppContext;
import com.welderia.android.app.helper.EnvironmentHelper;

/**
 * Build-time settings of the app; init() picks the server environment.
 */
public class AppConfig {
    /**
     * When true, init loads the environment through EnvironmentHelper.loadEnv; when false, it uses
     * the production environment.
     */
    public static boolean debug = true;
    public static String version = "1.0";
    public static String platform = "android";
    public static String payChannel = "alipay";

    public static final String BUGLY_APP_ID = "welderia-bugly";
    public static final String DNS_ACCOUNT_ID = "welderia-dns";

    /*
     * Server addresses of the current environment, filled by init(), and the redirect the server
     * asked for at startup.
     */
    public static String baseUrl;
    public static String apiUrl;
    public static String BASE_URL;
    public static String homeUrl;
    public static String shopUrl;
    public static String currentUrl;
    public static String logoutUrl;
    public static String redirectUrl;

    public static final String loginEvent = "login";

    /**
     * In debug, AppContext.context must already be set before this runs.
     */
    public static void init() {
        if (debug) {
            EnvironmentHelper.loadEnv(AppContext.context);
        } else {
            EnvironmentHelper.setProductionEnv();
        }
        // baseUrl must end in "/": "x/" gives BASE_URL "x/v2/h5/" and homeUrl "x/v2/h5/home".
        currentUrl = baseUrl;
        BASE_URL = baseUrl + "v2/h5/";
        homeUrl = BASE_URL + "home";
        shopUrl = BASE_URL + "shop";
        logoutUrl = BASE_URL + "logout";
    }
}
