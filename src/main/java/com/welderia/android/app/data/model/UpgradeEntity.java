/*
 * Maps an update-check response onto the toolkit's UpdateInfo, so the update flow reads the
 * download URL, message and version name from it.
 */
package com.welderia.android.app.data.model;

import android.text.TextUtils;

import com.lorrora.android.toolkit.update.UpdateInfo;

public class UpgradeEntity implements UpdateInfo {

    private String text;
    private String version;
    private String url;
    private String force_update;

    @Override
    public String getApkDownloadUrl() {
        return url;
    }

    @Override
    public String getMsg() {
        return text;
    }

    @Override
    public String getNewVersionName() {
        return version;
    }

    /**
     * Forced only when force_update is exactly "1"; null or any other value gives an optional
     * upgrade, and isForce_update applies the same test.
     */
    @Override
    public boolean isForceUpgrade() {
        return TextUtils.equals("1", force_update);
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce_update() {
        return TextUtils.equals("1", force_update);
    }
}
