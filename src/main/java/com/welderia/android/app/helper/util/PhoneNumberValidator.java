/*
 * Checks length only: any non-empty string of exactly 11 characters passes, digits or not.
 */
package com.welderia.android.app.helper.util;

import android.text.TextUtils;

public class PhoneNumberValidator {

    public static boolean isValidPhoneNumber(String phoneNum) {
        return !TextUtils.isEmpty(phoneNum) && phoneNum.length() ==11;
    }
}
