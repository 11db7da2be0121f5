package com.lorrora.android.tinkerhelper.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * Tinker's load reporter, as TinkerManager installs it.
 */
public class TinkerLoadReporter extends DefaultLoadReporter {

    /**
     * Passes context to DefaultLoadReporter and adds no behaviour of its own.
     */
    public TinkerLoadReporter(Context context) {
        super(context);
    }
}
