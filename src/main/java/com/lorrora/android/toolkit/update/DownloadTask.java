/*
 * Adapts this package's DownloadRequest to FileDownloader. download builds an OkHttp client whose
 * ProgressInterceptor is tied to this task, converts the request into the util DownloadRequest,
 * and passes FileDownloader's start, success and error callbacks on to listener.
 */
package com.lorrora.android.toolkit.update;

import com.lorrora.android.toolkit.util.DownloadCallback;
import com.lorrora.android.toolkit.util.FileDownloader;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Downloads one file on the calling thread, reporting start, progress and result to listener.
 */
public class DownloadTask {
    final DownloadListener listener;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(DownloadRequest request) {
        // Each call builds a new client, carrying a ProgressInterceptor that is handed this task.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor(this))
                .build();
        // A null savePath stays null rather than becoming a File.
        File dir = request.savePath == null ? null : new File(request.savePath);
        FileDownloader.getInstance().download(
                new com.lorrora.android.toolkit.util.DownloadRequest(request.url, dir, request.fileName),
                new DownloadCallback() {
                    @Override
                    public void onStart(com.lorrora.android.toolkit.util.DownloadRequest started) {
                        listener.onStart();
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable t) {
                        listener.onError(t);
                    }
                }, client);
    }
}
