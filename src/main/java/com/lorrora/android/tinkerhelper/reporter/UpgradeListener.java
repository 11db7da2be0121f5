package com.lorrora.android.tinkerhelper.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

/**
 * Tinker's patch reporter, as TinkerManager installs it.
 */
public class UpgradeListener extends DefaultPatchReporter {

    public UpgradeListener(Context context) {
        super(context);
    }
}
