package com.lorrora.android.toolkit.network;

/**
 * A server answer {"code", "message", "data"}; code "0" is success (see CodeDataCallback).
 */
public class CodeDataMsg<T> {
    /**
     * code is text, so success is compared as the string "0", not as a number.
     */
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
