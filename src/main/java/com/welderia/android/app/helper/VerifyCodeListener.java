/*
 * Optional callbacks for a code request; both do nothing by default, so subclasses override only
 * what they need, and code is null for local or network errors.
 */
package com.welderia.android.app.helper;

public abstract class VerifyCodeListener {
    public void onSuccess() {}

    public void onError(String code, String errMsg) {}
}
