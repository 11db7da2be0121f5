/*
 * Forwards each read to the inner source, adds the bytes to a running total and reports that total
 * to the owning body's listener.
 */
package com.lorrora.android.toolkit.network;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource{

    final ProgressResponseBody responseBody;
    long totalBytesRead = 0;

    ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns -1 once the source is exhausted
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        // Called on every read, including the final one, where done is true and the total is
        // unchanged. contentLength is -1 when no length is known.
        responseBody.listener.onProgress(totalBytesRead, responseBody.body.contentLength(), bytesRead == -1);
        return bytesRead;
    }
}
