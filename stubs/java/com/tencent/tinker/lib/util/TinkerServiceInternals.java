/* Stand-in for Tencent Tinker's TinkerServiceInternals. */
package com.tencent.tinker.lib.util;

import android.content.Context;

public class TinkerServiceInternals {

    /**
     * The stand-in applies patches in the app's own process, so there is no patch process to kill.
     */
    public static void killTinkerPatchServiceProcess(Context context) {
    }
}
