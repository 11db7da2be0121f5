/*
 * Serializable holder for a download's notification icon and title, so it can travel in the
 * service Intent's Bundle. Its setters return this, so calls can be chained.
 */
package com.lorrora.android.toolkit.update;

import java.io.Serializable;

public class DownloadConfig implements Serializable {
    private int smallIcon;
    private String title;

    public int getSmallIcon() {
        return smallIcon;
    }

    public DownloadConfig setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
