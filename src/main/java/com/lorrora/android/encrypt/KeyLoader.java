/*
 * Reads key text from an asset file named by EnvConfig.getIv and caches it in a static field for
 * later calls.
 */
package com.lorrora.android.encrypt;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.InputStream;

public class KeyLoader {

    public static String key = null;

    /**
     * Rereads the file whenever the cached key is null or empty; a read failure leaves it null,
     * and the caller receives null.
     */
    public static String loadKey(Context context) {
        if (TextUtils.isEmpty(key)) {
            readAssetFile(context, EnvConfig.getIv());
        }
        return key;

    }

    private static void readAssetFile(Context context, String fileName) {

        try {
            AssetManager assetManager = context.getResources().getAssets();
            String[] items = assetManager.list("");
            if (items != null) {
                InputStream is = assetManager.open(fileName);
                int size = is.available();
                byte[] data = new byte[size];
                // A single read of available() bytes; the text is decoded with the platform
                // default charset.
                is.read(data);
                is.close();
                key = "" + new String(data);

            }
        }
        catch (Exception e) {
            e.printStackTrace();
            key = null;
        }
    }
}
