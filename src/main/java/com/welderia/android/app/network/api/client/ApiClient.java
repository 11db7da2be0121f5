/*
 * Lazily builds one OkHttpClient with TokenInterceptor, shared with AppApiFactory, and a UserApi
 * service that is rebuilt whenever AppConfig.apiUrl differs from the url it was built on. Both
 * getters are synchronized on the class, so concurrent first calls build only once.
 */
package com.welderia.android.app.network.api.client;

import com.welderia.android.app.AppContext;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.network.api.UserApi;
import com.lorrora.android.toolkit.network.RetrofitUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the app's Retrofit services on AppConfig.apiUrl; every request carries the stored token
 * as the api_token query parameter.
 */
public class ApiClient {
    private static String serviceUrl;
    private static UserApi service;
    private static OkHttpClient client;

    /**
     * Package-private so that AppApiFactory reuses the same client and its token handling.
     */
    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build();
        }
        return client;
    }

    public static synchronized UserApi getService() {
        // Example: after apiUrl changes from host A to host B, the next call sees the mismatch and
        // builds a fresh service on B.
        if (service == null || !AppConfig.apiUrl.equals(serviceUrl)) {
            serviceUrl = AppConfig.apiUrl;
            service = RetrofitUtils.newRetrofitBuilder()
                    .baseUrl(serviceUrl)
                    .client(getClient())
                    .build()
                    .create(UserApi.class);
        }
        return service;
    }

    public static UserApi getApi() {
        return getService();
    }

    static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The token is read on every request, so a new login takes effect without rebuilding
            // the client.
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("api_token", UserSession.getToken(AppContext.context))
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
