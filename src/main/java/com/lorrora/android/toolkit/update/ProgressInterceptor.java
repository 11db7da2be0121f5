/*
 * OkHttp interceptor that lets the request proceed and returns the same response with its body
 * wrapped in a ProgressResponseBody. That wrapper is given the download task's listener, and
 * newBuilder copies the status and headers unchanged.
 */
package com.lorrora.android.toolkit.update;

import java.io.IOException;

import com.lorrora.android.toolkit.network.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.Response;

class ProgressInterceptor implements Interceptor {
    final DownloadTask task;

    ProgressInterceptor(DownloadTask task) {
        this.task = task;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), task.listener))
                .build();
    }
}
