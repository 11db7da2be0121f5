/*
 * Wraps AesCipher, using the KeyLoader key for the given context as the seed. Any Throwable is
 * caught and turns into an empty string, while a null result from AesCipher.decrypt is passed
 * through as null.
 */
package com.lorrora.android.encrypt;

import android.content.Context;

public class ContextCipher {

    public static String encrypt(Context context, String source) {
        String destination = "";
        try {
            destination = AesCipher.encrypt(source, KeyLoader.loadKey(context));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return destination;
    }

    public static String decrypt(Context context, String encrypted) {
        String source = "";
        try {
            source = AesCipher.decrypt(encrypted, KeyLoader.loadKey(context));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return source;
    }
}
