package com.lorrora.android.tinkerhelper.reporter;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * Tinker's patch listener, as TinkerManager installs it.
 */
public class TinkerPatchListener extends DefaultPatchListener {

    /**
     * Passes context to DefaultPatchListener and adds no behaviour of its own.
     */
    public TinkerPatchListener(Context context) {
        super(context);
    }
}
