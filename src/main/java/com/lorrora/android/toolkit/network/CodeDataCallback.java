/*
 * Handles bodies already parsed as CodeDataMsg. A code of exactly "0" goes to onCodeData, and any
 * other code, null included, goes to onCodeError. Transport or parsing errors show a toast, and
 * onFinish does nothing by default.
 */
package com.lorrora.android.toolkit.network;

import android.content.Context;
import android.text.TextUtils;

import com.lorrora.android.toolkit.utils.ToastUtils;

/**
 * 这个类是网络数据已经解析到CodeDataMsg的情况。
 * 检查CodeDataMsg，如果成功，交给子类处理数据；如果不成功，交给子类处理错误。如果抛出异常，由异常处理统一处理
 */
public abstract class CodeDataCallback<T> extends BaseRetrofitCallback {
    private static final String TAG = CodeDataCallback.class.getSimpleName();

    private Context context;

    public CodeDataCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFinish(String url) {
    }

    @Override
    public void onSuccess(String url, Object data) {
        // Unchecked cast, because the raw superclass types data as Object. A body that is not a
        // CodeDataMsg throws ClassCastException here, which the base class wraps into a
        // WrappedException for onError.
        CodeDataMsg<T> codeDataMsg = (CodeDataMsg<T>) data;
        dispatchResult(url, codeDataMsg);
    }

    @Override
    public void onError(String url, Throwable t) {
        ToastUtils.show(context, NetworkUtils.getErrorMessage(t));
    }

    public final void dispatchResult(String url, CodeDataMsg<T> codeDataMsg) {
        String code = codeDataMsg.getCode();
        if (TextUtils.equals(code, "0")) {
            onCodeData(url, codeDataMsg);
        } else {
            onCodeError(url, code, codeDataMsg);
        }
    }

    public abstract void onCodeError(String url, String code, CodeDataMsg<T> codeDataMsg);

    public abstract void onCodeData(String url, CodeDataMsg<T> codeDataMsg);
}
