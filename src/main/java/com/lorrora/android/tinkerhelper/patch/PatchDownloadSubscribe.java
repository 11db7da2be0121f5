/*
 * Turns a patch download into the subscribe action of an RxJava Single. Each subscription starts a
 * FileDownloader request for the stored URL, and the result comes back through
 * PatchDownloadListener.
 */
package com.lorrora.android.tinkerhelper.patch;

import android.content.Context;

import java.io.File;

import okhttp3.OkHttpClient;

import com.lorrora.android.toolkit.util.DownloadRequest;
import com.lorrora.android.toolkit.util.FileDownloader;
import com.lorrora.android.toolkit.utils.FileUtils;

import rx.Single;
import rx.SingleSubscriber;

/**
 * 补丁下载subscribe
 */
final class PatchDownloadSubscribe implements Single.OnSubscribe<File> {

    final Context context;
    final String url;

    PatchDownloadSubscribe(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void call(SingleSubscriber<? super File> singleSubscriber) {
        subscribe(singleSubscriber);
    }

    public void subscribe(final SingleSubscriber<? super File> singleSubscriber) {
        File requestDir = FileUtils.getSubDir(context, "tinkerPatch");
        // The target name is fixed, so every download for this context writes to the same file in
        // the tinkerPatch subdirectory.
        DownloadRequest downloadRequest = new DownloadRequest(url, requestDir, "tinkerPatchSigned7ZipApk.qd");
        FileDownloader fd = FileDownloader.getInstance();
        // A new OkHttpClient is built for each subscription; the call runs on whatever scheduler
        // the Single was subscribed on.
        fd.download(downloadRequest, new PatchDownloadListener(this, singleSubscriber), new OkHttpClient());
    }

}
