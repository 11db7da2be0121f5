package com.lorrora.android.tinkerhelper.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * Tinker's load reporter, as TinkerManager installs it.
 */
public class PatchListener extends DefaultLoadReporter {

    public PatchListener(Context context) {
        super(context);
    }
}
