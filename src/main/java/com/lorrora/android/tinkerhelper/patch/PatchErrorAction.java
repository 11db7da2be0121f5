/*
 * Serves as the Single's error callback and drops the error, which keeps RxJava from raising its
 * missing-onError exception.
 */
package com.lorrora.android.tinkerhelper.patch;

import rx.functions.Action1;

/**
 * 补丁下载失败后续不做处理
 */
final class PatchErrorAction implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        onError(throwable);
    }

    void onError(Throwable throwable) {
    }
}
