/*
 * Caches one AppApi service and rebuilds it when AppConfig.apiUrl no longer matches the url it was
 * built on. It uses ApiClient's shared client, so the api_token parameter is added here too.
 */
package com.welderia.android.app.network.api.client;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.network.api.AppApi;
import com.lorrora.android.toolkit.network.RetrofitUtils;

/**
 * The AppApi service on AppConfig.apiUrl, sharing ApiClient's token-carrying client.
 */
public class AppApiFactory {
    private static String serviceUrl;
    private static AppApi service;

    /**
     * Synchronized on the class, so concurrent callers never build two services at once.
     */
    public static synchronized AppApi getService() {
        if (service == null || !AppConfig.apiUrl.equals(serviceUrl)) {
            serviceUrl = AppConfig.apiUrl;
            service = RetrofitUtils.newRetrofitBuilder()
                    .baseUrl(serviceUrl)
                    .client(ApiClient.getClient())
                    .build()
                    .create(AppApi.class);
        }
        return service;
    }
}
