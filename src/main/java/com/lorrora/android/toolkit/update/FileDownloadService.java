/*
 * Downloads one APK in an IntentService and shows its progress in a notification. start packs a
 * DownloadConfig and the URL into the Intent. onHandleIntent unpacks them on the worker thread,
 * sets up the notification manager and runs a DownloadTask into the app's download storage
 * directory. NotificationDownloadListener reads and writes this service's builder, manager, config
 * and lastProgress fields, so config and the manager must be set before the download begins.
 */
package com.lorrora.android.toolkit.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.lorrora.android.toolkit.utils.FileUtils;
import com.lorrora.android.toolkit.utils.RunningInfoUtils;

import java.io.File;

/**
 * 软件下载服务
 */
public class FileDownloadService extends IntentService {
    public FileDownloadService() {
        super(FileDownloadService.class.getName());
    }

    NotificationCompat.Builder notificationBuilder;
    NotificationManagerCompat notificationManager;
    DownloadConfig config;
    private String url;
    /**
     * Last percentage shown. It starts at 0, so no notification is posted until progress reaches
     * 1%.
     */
    protected int lastProgress;
    final DownloadListener listener = new NotificationDownloadListener(this);

    private void initNotification() {
        notificationManager = NotificationManagerCompat.from(this);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setAutoCancel(false);
    }

    public static void start(Context context, DownloadConfig config, String url) {
        // A request made while a download is running is dropped, not queued.
        if (RunningInfoUtils.isServiceRunning(context, FileDownloadService.class)) {
            return;
        }
        if (config == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, FileDownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Config", config);
        // The URL is stored as a Serializable but read back with getString, which works because
        // the value is a String.
        bundle.putSerializable("url", url);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        config = (DownloadConfig) bundle.getSerializable("Config");
        url = bundle.getString("url");

        if (config == null || TextUtils.isEmpty(url)) {
            return;
        }
        initNotification();

        if (config == null || TextUtils.isEmpty(url)) {
            return;
        }
        File file = FileUtils.getStorageDir(this, "download");
        new DownloadTask(listener).download(new DownloadRequest()
                .setUrl(url)
                .setFileName(FileUtils.getFileName(url))
                .setSavePath(file == null ? null : file.getAbsolutePath()));
    }
}
