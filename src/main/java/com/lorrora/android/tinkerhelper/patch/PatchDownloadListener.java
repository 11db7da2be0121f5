/*
 * Bridges the downloader's callback interface to an RxJava SingleSubscriber, passing the
 * downloaded file on as the success value and any failure as the error; the start event is
 * ignored.
 */
package com.lorrora.android.tinkerhelper.patch;

import java.io.File;

import com.lorrora.android.toolkit.util.DownloadCallback;
import com.lorrora.android.toolkit.util.DownloadRequest;

import rx.SingleSubscriber;

class PatchDownloadListener implements DownloadCallback {
    final SingleSubscriber singleSubscriber;
    final PatchDownloadSubscribe owner;

    PatchDownloadListener(PatchDownloadSubscribe owner, SingleSubscriber singleSubscriber) {
        this.owner = owner;
        this.singleSubscriber = singleSubscriber;
    }

    /**
     * Nothing is emitted here, because a Single carries only one success or one error.
     */
    @Override
    public void onStart(DownloadRequest request) {
    }

    @Override
    public void onSuccess(File result) {
        singleSubscriber.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        singleSubscriber.onError(e);
    }

}
