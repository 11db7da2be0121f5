/*
 * Wraps android.util.Log behind one static switch that is off by default. Each logging method
 * prints nothing until setEnabled(true) is called, and the switch is shared across the whole
 * process.
 */
package com.lorrora.android.toolkit.utils;

import android.util.Log;

/**
 * <br><br>Description： Log日志工具类
 * <br><br>
 */
public class LogUtils {

    public static boolean enabled = false;

    /**
     * <br><br>Description： 需要输出信息的时候调用
     * <br><br>
     */
    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    /**
     * <br><br>Description： 需要输出错误信息的时候调用
     * <br><br>
     */
    public static void error(String tag, String message, Throwable e) {
        if (enabled) {
            // A null throwable falls back to the message-only overload.
            if (null != e) {
                Log.e(tag, message, e);
            } else {
                Log.e(tag, message);
            }
        }
    }

    /**
     * <br><br>Description： 打印异常信息
     * <br><br>
     */
    public static void errorCause(String tag, Throwable e){
        if (enabled) {
            // Logs only the throwable's message, without a stack trace, and e must not be null
            // while logging is enabled.
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * <br><br>Description： 打开、关闭调试开关
     * <br><br>
     */
    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    /**
     * 输出调试信息
     */
    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
