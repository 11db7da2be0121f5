/*
 * Drops actions that arrive within one second of the last accepted one.
 */
package com.welderia.android.app.helper;

public class ActionThrottler {

    /**
     * Shared by every action, so one throttle window covers all callers.
     */
    private static long lastActionTime;

    public static void runThrottled(Action action) {
        // Example: after an accepted run at 0 ms, a call at 500 ms is dropped and one at 1200 ms
        // runs; the time is recorded after execute returns, so an exception leaves it unchanged.
        if (System.currentTimeMillis() - lastActionTime > 1000) {
            action.execute();
            lastActionTime = System.currentTimeMillis();
        }
    }
}
