/* Stand-in for Tencent Tinker's DefaultPatchReporter, the default PatchReporter: reports patch applying; the stand-in keeps only its context. */
package com.tencent.tinker.lib.reporter;

import android.content.Context;

public class DefaultPatchReporter {
    protected final Context context;

    public DefaultPatchReporter(Context context) {
        this.context = context;
    }
}
