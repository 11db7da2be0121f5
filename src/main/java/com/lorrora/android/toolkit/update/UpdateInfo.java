/*
 * Describes an offered update; checkUpdate acts only when both the version name and the APK URL
 * are non-empty.
 */
package com.lorrora.android.toolkit.update;

import java.io.Serializable;

public interface UpdateInfo extends Serializable {
    public String getNewVersionName();

    public String getApkDownloadUrl();

    public boolean isForceUpgrade();

    public String getMsg();
}
