/*
 * Receives read progress: cumulative bytes, the body's declared length, and whether the stream has
 * ended.
 */
package com.lorrora.android.toolkit.network;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
