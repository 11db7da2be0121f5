/*
 * Shows or dismisses a dialog only when that changes its state and the context allows it, logging
 * instead of throwing. Both methods check in the same order: null context, dialog state, finishing
 * activity, then the call inside a catch.
 */
package com.lorrora.android.toolkit.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Dialog工具类
 */
public class DialogUtils {

    /**
     * show dialog safe
     */
    public static void showDialog(Context context, Dialog dialog) {
        if (context == null) return;
        if (dialog != null && !dialog.isShowing()) {
            // An Activity context that is finishing skips the call and logs it, while a
            // non-Activity context always passes this check.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                LogUtils.debug("DialogUtils", "showDialog isFinishing");
                return;
            }
            try {
                dialog.show();
            } catch (Exception e) {
                // Logged through LogUtils, so nothing appears unless logging is enabled.
                LogUtils.error("DialogUtils", "showDialog", e);
            }
        }
    }

    /**
     * dismiss dialog safe
     */
    public static void dismissDialog(Context context, Dialog dialog) {
        if (context == null) return;
        if (dialog != null && dialog.isShowing()) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                LogUtils.debug("DialogUtils", "dismissDialog isFinishing");
                return;
            }
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtils.error("DialogUtils", "dismissDialog", e);
            }
        }
    }

}
