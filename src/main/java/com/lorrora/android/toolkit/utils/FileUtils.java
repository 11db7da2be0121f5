package com.lorrora.android.toolkit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class FileUtils {

    /**
     * A folder of the app's private files.
     */
    public static File getSubDir(Context context, String name) {
        // Only the path is built; the folder itself is not created here.
        return new File(context.getFilesDir(), name);
    }

    /**
     * A folder of the app's files on shared storage (readable by the package installer), or null
     * when shared storage is not available.
     */
    public static File getStorageDir(Context context, String name) {
        // A null return must be handled by the caller before building a file path from it.
        return context.getExternalFilesDir(name);
    }

    /**
     * The last path segment of url: "http://host/a/app.apk?x=1" gives "app.apk".
     */
    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed when context is not an Activity, because startActivity from any other context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
