/*
 * Starts activities from URL strings (dialer, intent scheme, or view), returning whether the start
 * call completed without throwing.
 */
package com.lorrora.android.toolkit.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorrora.android.toolkit.utils.LogUtils;

public class SchemeJumpHelper {
    public static boolean openSystemDial(Context context, String url) {
        LogUtils.debug("SchemeJumpHelper", "openSystemDial:url=" + url);
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            // True means startActivity returned; false covers a bad URI or no activity to handle
            // it.
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean openIntentUri(Context context, String url) {
        boolean result = true;
        LogUtils.debug("SchemeJumpHelper", "dispatchIntentScheme:url=" + url);
        try {
            // Parses an intent-scheme URI, so the URL itself can name the action, data and extras.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (intent != null) {
                // A link from web content opens only what a browser may open: no named component.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                // The selector is cleared as well, since Android would otherwise use it in place
                // of this intent to pick the target.
                intent.setSelector(null);
                context.startActivity(intent);
            } else {
                // A null parse result counts as not handled.
                result = false;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public static boolean openViewScheme(Context context, String url) {
        LogUtils.debug("SchemeJumpHelper", "dispatchNotNetworkScheme:url=" + url);
        boolean handled = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // With no activity able to view the URI, the thrown exception is caught and false is
            // returned.
            context.startActivity(intent);
            handled = true;
        } catch (Exception e) {
            e.printStackTrace();
            handled = false;
        }
        return handled;
    }

}
