/*
 * Adapts Retrofit's two outcomes into three hooks. Subclasses get onSuccess with a non-null body
 * or onError with a reason, and onFinish runs after either. Both Retrofit entry points are final,
 * so the request URL is worked out once per callback and passed to each hook.
 */
package com.lorrora.android.toolkit.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRetrofitCallback<T> implements Callback<T> {

    /**
     * Returns an empty string instead of null when the call, its request or its URL is missing, so
     * hooks can use url without a null check.
     */
    private String getRequestUrl(Call<T> call) {
        String url = "";
        if (call != null && call.request() != null && call.request().url() != null) {
            url = call.request().url().toString();
        }
        return url;
    }

    public abstract void onSuccess(String url, T data);

    public abstract void onError(String url, Throwable t);

    public abstract void onFinish(String url);

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        String url = getRequestUrl(call);
        onError(url, t);
        onFinish(url);
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        String url = getRequestUrl(call);
        try {
            if (response != null && response.isSuccessful()) {
                T data = response.body();
                if (data != null) {
                    // An exception thrown by onSuccess is wrapped and sent to onError, so onFinish
                    // below still runs.
                    try {
                        // 出现异常，抛回调用处统一处理
                        onSuccess(url, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        WrappedException wrappedException = new WrappedException();
                        wrappedException.cause = e;
                        onError(url, wrappedException);
                    }
                } else {
                    onError(url, new Exception("response body is null!"));
                }
            } else if (response != null) {
                onError(url, new Exception("response is not successful!"));
            } else {
                onError(url, new Exception("response is null!"));
            }
        } catch (Exception e) {
            // Catches anything thrown in the branches above, including by an onError call, and
            // reports it through onError again before onFinish.
            onError(url, e);
        }
        onFinish(url);
    }

}
