/*
 * Downloads a URL into a file through one lazily created shared instance, reporting progress and
 * errors to a caller callback.
 */
package com.lorrora.android.toolkit.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    /**
     * Volatile, so the double-checked locking below never hands out a partly built instance.
     */
    volatile static FileDownloader instance;

    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Blocks the calling thread for the whole transfer; synchronized, so downloads on the shared
     * instance run one at a time.
     */
    public synchronized void download(DownloadRequest request, DownloadCallback callback,
                                         OkHttpClient client) {
        // Each failed check reports through the callback and returns, so callback must not be
        // null.
        if (request == null) {
            callback.onError(new Exception("req is null!"));
            return;
        }
        File dir = request.dir;
        String url = request.url;
        String fileName = request.fileName;
        if (dir == null) {
            callback.onError(new Exception("dir is null!"));
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Checked again after mkdirs, so a directory that could not be created is reported.
        if (!dir.exists()) {
            callback.onError(new Exception("Can not make dir:" + dir));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            callback.onError(new Exception("url is null or empty! url = " + url));
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            callback.onError(new Exception("fileName is null or empty! fileName = " + fileName));
            return;
        }
        File outputFile = new File(dir, fileName);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            Request httpReq = new Request.Builder()
                    .url(url)
                    .build();
            // onStart fires only after all inputs pass, right before the blocking network call.
            callback.onStart(request);
            Response response = client.newCall(httpReq).execute();
            if (response.isSuccessful()) {
                int len = 0;
                byte[] buf = new byte[2048];
                is = response.body().byteStream();
                fos = new FileOutputStream(outputFile);
                // Copies the body in 2048-byte chunks until read returns -1 at end of stream.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                // onSuccess is called before the streams are closed in finally.
                callback.onSuccess(outputFile);
            } else {
                response.close();
                callback.onError(new Exception("response is not successful! code = " + response.code()));
            }
        } catch (Exception e) {
            callback.onError(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // A close failure also reports onError, so one download can report onError
                    // after onSuccess, or twice.
                    callback.onError(e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }
    }
}
