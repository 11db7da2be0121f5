/*
 * Exposes six strings produced by the native library qdenc, with each public getter calling one
 * native method. The library loads when the class is first used, so if it cannot load, that first
 * use throws an error.
 */
package com.lorrora.android.encrypt;

public class SeedFactory {

    static {
        System.loadLibrary("qdenc");
    }

    public static String getPk() {
        return nativeGetPk();
    }

    public static String getPk2() {
        return nativeGetPk2();
    }

    public static String getLfqPk() {
        return nativeGetLfqPk();
    }

    public static String getLfqPk2() {
        return nativeGetLfqPk2();
    }

    public static String getGyPk() {
        return nativeGetGyPk();
    }

    public static String getGyPk2() {
        return nativeGetGyPk2();
    }

    private static native String nativeGetPk();
    private static native String nativeGetPk2();
    private static native String nativeGetLfqPk();
    private static native String nativeGetLfqPk2();
    private static native String nativeGetGyPk();
    private static native String nativeGetGyPk2();

}
