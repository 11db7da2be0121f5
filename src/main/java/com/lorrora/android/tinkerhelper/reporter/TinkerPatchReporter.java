package com.lorrora.android.tinkerhelper.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

/**
 * Tinker's patch reporter, as TinkerManager installs it.
 */
public class TinkerPatchReporter extends DefaultPatchReporter {

    /**
     * Passes context to DefaultPatchReporter and adds no behaviour of its own.
     */
    public TinkerPatchReporter(Context context) {
        super(context);
    }
}
