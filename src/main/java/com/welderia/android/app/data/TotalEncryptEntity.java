/*
 * Wraps an encrypted response payload and decrypts it on demand with a cipher that needs a
 * Context.
 */
package com.welderia.android.app.data;

import android.content.Context;

import com.lorrora.android.encrypt.ContextCipher;
import com.lorrora.android.toolkit.utils.ToastUtils;

public class TotalEncryptEntity {

    private String json;

    /**
     * If decryption throws, shows an error toast and returns "", so callers that parse the result
     * must cope with an empty string.
     */
    public String getDecryptedString(Context context) {
        String message = "";
        try {
            message = ContextCipher.decrypt(context, this.json);
        } catch (Exception e) {
            ToastUtils.show(context, "出现异常了");
        }
        return message;
    }
}
