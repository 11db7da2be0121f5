/* Stand-in for Tencent Tinker's DefaultLoadReporter, the default LoadReporter: reports patch loading; the stand-in keeps only its context. */
package com.tencent.tinker.lib.reporter;

import android.content.Context;

public class DefaultLoadReporter {
    protected final Context context;

    public DefaultLoadReporter(Context context) {
        this.context = context;
    }
}
