package com.lorrora.android.toolkit.update;

/**
 * What DownloadTask fetches: url, saved as fileName in the folder savePath.
 */
public class DownloadRequest {
    /**
     * The fields are package-private and are read directly by DownloadTask.
     */
    String url;
    String fileName;
    String savePath;

    /**
     * Each setter returns this, so a request can be built in one chained expression.
     */
    public DownloadRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadRequest setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }
}
