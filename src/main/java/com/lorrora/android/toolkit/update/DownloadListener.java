/*
 * Download callbacks for start, success with the saved file, and error, added to the inherited
 * progress callback.
 */
package com.lorrora.android.toolkit.update;

import com.lorrora.android.toolkit.network.ProgressListener;

import java.io.File;

public interface DownloadListener extends ProgressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
