/*
 * Holds a download's URL, target directory and file name; FileDownloader checks each one and
 * writes to the file name inside the directory.
 */
package com.lorrora.android.toolkit.util;

import java.io.File;

public class DownloadRequest {
    File dir;
    String url;
    String fileName;
    public DownloadRequest(String url, File dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }
}
