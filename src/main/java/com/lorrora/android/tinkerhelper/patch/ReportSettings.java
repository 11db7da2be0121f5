package com.lorrora.android.tinkerhelper.patch;

import android.content.Context;

/**
 * Whether patch events are reported, one setting per process (see TinkerManager.setReportEnabled).
 */
public class ReportSettings {
    private static ReportSettings instance;
    /**
     * False until setEnabled is called.
     */
    private boolean enabled;

    /**
     * context is not used. One instance per process is created on the first call; synchronized, so
     * concurrent first calls get the same instance.
     */
    public static synchronized ReportSettings getInstance(Context context) {
        if (instance == null) {
            instance = new ReportSettings();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
