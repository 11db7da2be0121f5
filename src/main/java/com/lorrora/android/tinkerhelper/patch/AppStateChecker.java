/*
 * Gathers static checks used around patch installation: checkInstallCondition runs a device test,
 * then an Android-version test, then a free-storage test, and returns the first failing error code
 * or 0. Separate helpers tell whether a throwable passed through the Xposed bridge, render the
 * innermost cause's stack trace as ASCII-only text, and report whether the process is out of the
 * foreground. These helpers share no state apart from the enabled flag read by isEnabled.
 */
package com.lorrora.android.tinkerhelper.patch;

import android.app.ActivityManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * 判断app安装状态是否正常
 */
public class AppStateChecker {
    private static boolean enabled = false;
    /**
     * All error codes are negative; only 0 means every check passed.
     */
    private static final int ERROR_APK_TMP_NO_SPACE = -6;
    private static final int ERROR_ANDROID_VERSION_TOO_LOW = -7;
    private static final int ERROR_OS_NOT_SUPPORTED = -5;

    /**
     * 检查是否满足安装补丁的条件
     *
     * @param neededSpace            补丁大小
     * @param androidVersionInNumber android版本号（int型）
     * @return
     */
    public static int checkInstallCondition(long neededSpace, int androidVersionInNumber) {
        if (isUnsupportedDevice()) {
            return ERROR_OS_NOT_SUPPORTED;
        }

        // Any version number below 45 is rejected; 45 itself passes.
        if (androidVersionInNumber < 45) {
            return ERROR_ANDROID_VERSION_TOO_LOW;
        }

        if (!hasEnoughStorage(neededSpace)) {
            return ERROR_APK_TMP_NO_SPACE;
        }

        return 0;
    }

    /**
     * Returns false, so checkInstallCondition never yields ERROR_OS_NOT_SUPPORTED.
     */
    public static boolean isUnsupportedDevice() {
        return false;
    }

    @Deprecated
    public static boolean hasEnoughStorage(long neededSpace) {
        long availableSpace = 0;
        long totalSpace = 0;
        try {
            StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
            // Block counts are widened to long before multiplying so that large partitions do not
            // overflow int; 2,000,000 blocks of 4096 bytes gives 8,192,000,000 bytes.
            availableSpace = ((long) sf.getAvailableBlocks()) * sf.getBlockSize();
            totalSpace = ((long) sf.getBlockCount()) * sf.getBlockSize();
        } catch (Exception e) {
        }

        // If StatFs throws, totalSpace stays 0 and the answer is false; the comparison is strict,
        // so having exactly neededSpace free bytes also counts as not enough.
        return totalSpace != 0 && availableSpace > neededSpace;
    }

    public static boolean isXposedException(Throwable e) {
        boolean isXposedException = false;
        final StackTraceElement[] stackTraceElements = e.getStackTrace();
        for (StackTraceElement element : stackTraceElements) {
            String className = element.getClassName();
            if (null == className) {
                continue;
            }

            // The first frame whose class name contains the Xposed bridge class ends the scan.
            if (className.contains("de.robv.android.xposed.XposedBridge")) {
                isXposedException = true;
                break;
            }
        }
        return isXposedException;
    }

    public static String getStackTraceText(Throwable cause) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream printer = new PrintStream(baos);

        try {
            // Walks to the innermost cause so that only the root throwable's trace is printed.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            cause.printStackTrace(printer);
            return stripNonAscii(baos.toString());
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when no activity of this process is in the foreground.
     */
    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info with the state of the calling process.
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Cuts the text just before its first char above 0x7F rather than removing each such char, so
     * "ab" followed by an accented letter and "cd" becomes "ab"; text with only ASCII chars is
     * returned unchanged.
     */
    private static String stripNonAscii(String text) {
        if (text == null) {
            return null;
        }
        final char[] chars = text.toCharArray();
        if (chars == null) {
            return null;
        }
        boolean isStripped = false;
        final int len = chars.length;
        int i;
        for (i = 0; i < len; i++) {
            if (chars[i] > 0x7F) {
                chars[i] = 0;
                isStripped = true;
                break;
            }
        }

        return isStripped ? new String(chars, 0, i) : text;
    }
}
