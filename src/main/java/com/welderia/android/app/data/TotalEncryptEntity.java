package com.welderia.android.app.data;

import android.content.Context;

import com.lorrora.android.encrypt.ContextCipher;
import com.lorrora.android.toolkit.utils.ToastUtils;

public class TotalEncryptEntity {

    private String json;

    public String getDecyptString(Context _context) {
        String message = "";
        try {
            message = ContextCipher.decrypt(_context, this.json);
        } catch (Exception e) {
            ToastUtils.show(_context, "出现异常了");
        }
        return message;
    }
}
