package com.lorrora.android.tinkerhelper.crash;

/**
 * The process's uncaught-exception handler (see TinkerManager.installExceptionHandler): hands each
 * crash on to the handler that was the default before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The previous handler is read when this object is constructed, so it must be created before
     * it becomes the default; otherwise it would capture whatever handler was default at that
     * moment.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // When no handler was installed before, nothing further happens here and the crash goes no
        // further.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
