/*
 * Collects the context, listener and current version name for an UpdateChecker. setActivity sets
 * both the context and the version from the activity. Without it the context stays null, and
 * checkUpdate returns without doing anything.
 */
package com.lorrora.android.toolkit.update;

import android.app.Activity;
import android.content.Context;

import com.lorrora.android.toolkit.utils.VersionUtils;

public class UpdateCheckerBuilder {
    Context context;
    UpdateListener listener;
    String currentVersion = "1.0.0";

    public UpdateChecker build() {
        return new UpdateChecker(this);
    }

    public UpdateCheckerBuilder setActivity(Activity activity) {
        this.currentVersion = VersionUtils.getVersionName(activity);
        this.context = activity;
        return this;
    }

    public UpdateCheckerBuilder setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }
}
