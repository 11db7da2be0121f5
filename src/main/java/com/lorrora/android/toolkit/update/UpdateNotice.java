/*
 * Carries the toast tip, notification title and small icon that ConfirmClickListener uses when it
 * starts the download. setIcon returns this so calls can be chained.
 */
package com.lorrora.android.toolkit.update;

import java.io.Serializable;

public class UpdateNotice implements Serializable {
    private String tip;
    private String title;
    private int icon;

    public UpdateNotice setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
