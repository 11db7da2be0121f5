package com.lorrora.android.toolkit.util;

import com.lorrora.android.toolkit.utils.LogUtils;

/**
 * Reports one event, off the caller's thread (see AsyncReporter); the report goes to the log.
 */
class ReportTask implements Runnable {
    private final String eventKey;
    private final String eventValue;

    ReportTask(String eventKey, String eventValue) {
        this.eventKey = eventKey;
        this.eventValue = eventValue;
    }

    @Override
    public void run() {
        // An empty value is logged as just the key and "=", e.g. "login=".
        LogUtils.info("ReportTask", eventKey + "=" + eventValue);
    }
}
