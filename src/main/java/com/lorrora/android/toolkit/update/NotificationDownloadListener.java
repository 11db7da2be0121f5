/*
 * Turns download callbacks into a progress notification with id 0 by writing into the owning
 * FileDownloadService's shared fields. On success the file goes to the APK installer, and errors
 * are only printed.
 */
package com.lorrora.android.toolkit.update;

import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lorrora.android.toolkit.utils.FileUtils;

import java.io.File;

class NotificationDownloadListener implements DownloadListener {
    final FileDownloadService service;

    NotificationDownloadListener(FileDownloadService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        // This replaces the builder made in initNotification, so the icon and title from the
        // config apply to every progress update.
        service.notificationBuilder = new NotificationCompat.Builder(service);
        service.notificationBuilder.setAutoCancel(false);
        service.notificationBuilder.setSmallIcon(service.config.getSmallIcon());
        service.notificationBuilder.setContentTitle(!TextUtils.isEmpty(service.config.getTitle())
                ? service.config.getTitle() : "正在下载新版本");
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
        if (done) {
            service.notificationManager.cancel(0);
        } else {
            // Integer percentage; total must be above zero. For example, 512 of 2048 bytes gives
            // 100*512/2048 = 25.
            int progress = (int) (100 * current / total);
            // Posting only when the percentage changes limits a download to about 100 notification
            // updates.
            if (service.lastProgress != progress) {
                service.lastProgress = progress;
                service.notificationBuilder.setProgress(100, progress, false);
                service.notificationBuilder.setContentText("下载进度：" + progress + "%");
                service.notificationManager.notify(0, service.notificationBuilder.build());
            }
        }
    }

    @Override
    public void onSuccess(File file) {
        FileUtils.installApk(service, file);
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
