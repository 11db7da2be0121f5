package com.welderia.android.app.event;

import com.lorrora.android.toolkit.util.AsyncReporter;

/**
 * Reports a named app event (a page address, login, register, logout) in the background.
 */
public class EventPoster {
    public static void post(String event) {
        // The value is always empty, so the report carries only the event name.
        AsyncReporter.report(event, "");
    }
}
