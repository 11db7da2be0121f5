/*
 * Callbacks FileDownloader reports to: start just before the request, the written file on success,
 * and each error.
 */
package com.lorrora.android.toolkit.util;

import java.io.File;

public interface DownloadCallback {
    void onStart(DownloadRequest request);

    void onSuccess(File file);

    void onError(Throwable t);
}
