package com.lorrora.android.toolkit.util;

/**
 * Number parsing that never throws: text that is not a number gives 0.
 */
public class NumberUtils {

    /**
     * Null (trim throws), blank, decimal ("12.5") or out-of-range text all give 0, the same as a
     * real "0".
     */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Null or non-numeric text gives 0d; "NaN" and "Infinity" parse as such.
     */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0d;
        }
    }
}
