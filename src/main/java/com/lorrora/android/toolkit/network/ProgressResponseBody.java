/*
 * Wraps a ResponseBody so that reading it reports progress. Content type and length pass straight
 * through. source() lazily wraps the inner source in a ProgressSource, then buffers and caches it.
 * ProgressSource reaches the listener and the inner body's length through this object's fields.
 */
package com.lorrora.android.toolkit.network;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * 进度
 * bytesRead是已读取的字节数
 * contentLength是文件总字节数
 * done是否结束
 *
 * 基本原理是，在ResponseBody是对响应的数据进行包装，和装饰一样，最后从ProgressSource的read方法中获取的信息，
 * 自定义了Source，增加了一个进度回调。ProgressResponseBody的作用只是获取了ProgressSource，进行了Source的
 * 维护和获取
 *
 */
public class ProgressResponseBody extends ResponseBody {

    final ResponseBody body;
    final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody body, ProgressListener progresslistener) {
        this.body = body;
        this.listener = progresslistener;
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Cached so that repeated source() calls share one stream and one running byte count,
        // since a second wrap would restart the count at zero.
        if (this.bufferedSource == null) {
            this.bufferedSource = Okio.buffer(this.wrapSource(this.body.source()));
        }
        return this.bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

}
