package com.welderia.android.app.config;

/**
 * Server addresses of the current environment, filled by AppConfig.init(), and the redirect the
 * server asked for at startup.
 */
public class AppConfig2 {
    public static String baseUrl;
    public static String apiUrl;
    public static String BASE_URL;
    public static String homeUrl;
    public static String shopUrl;
    public static String currentUrl;
    public static String logoutUrl;
    public static String redirectUrl;

    public static final String loginEvent = "login";
}
