/*
 * Holds a login-state check response whose flags arrive as strings.
 */
package com.welderia.android.app.data.model;

import android.text.TextUtils;

public class CheckLoginStateEntity {

    private String has_expired_bills;
    private String redirect_url;
    private String is_login;
    private String is_verified;

    public String getRedirectUrl() {
        return redirect_url;
    }

    /**
     * Only the exact string "1" counts as true; null, "0" or any other value gives false, and the
     * other two flag getters use the same test.
     */
    public boolean hasExpiredBills() {
        return TextUtils.equals(has_expired_bills, "1");
    }

    public boolean userLogin() {
        return TextUtils.equals(is_login, "1");
    }

    public boolean userVerify() {
        return TextUtils.equals(is_verified, "1");
    }
}
