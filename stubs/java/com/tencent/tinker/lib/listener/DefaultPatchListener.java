/* Stand-in for Tencent Tinker's DefaultPatchListener, the default PatchListener: receives patch files; the stand-in keeps only its context. */
package com.tencent.tinker.lib.listener;

import android.content.Context;

public class DefaultPatchListener {
    protected final Context context;

    public DefaultPatchListener(Context context) {
        this.context = context;
    }
}
