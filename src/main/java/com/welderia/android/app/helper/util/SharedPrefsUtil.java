/*
 * Reads, writes and removes string values in a single private preferences file named "sp". Writes
 * use apply(), so they reach disk asynchronously, but a later load in the same process already
 * sees them.
 */
package com.welderia.android.app.helper.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    public static void remove(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.remove(key);
        editor.apply();
    }
    
    public static void save(Context context, String key, String value) {
        SharedPreferences shared = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns defVal when the key is absent; a non-string value stored under the key throws
     * ClassCastException.
     */
    public static String load(Context context, String key, String defVal) {
        SharedPreferences shared = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return shared.getString(key, defVal);
    }
}
