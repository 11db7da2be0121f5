/*
 * Parses a string into a Uri, returning null for null input or when parsing throws.
 */
package com.lorrora.android.toolkit.utils;

import android.net.Uri;

public class UriUtils {

    public static Uri parse(String s) {
        Uri ret = null;
        if (s != null) {
            try {
                ret = Uri.parse(s);
            } catch (Exception e) {}
        }
        return ret;
    }
}
