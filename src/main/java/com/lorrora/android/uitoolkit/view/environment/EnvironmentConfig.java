package com.lorrora.android.uitoolkit.view.environment;

/**
 * The current server environment, as the app sets it, for SwitchEnvironmentLayout to show.
 */
public class EnvironmentConfig {
    /**
     * Both values are null until the app sets them, and are shared across the whole process.
     */
    public static String envName;
    public static String envHost;

    public static String getEnvName() {
        return envName;
    }

    public static String getEnvHost() {
        return envHost;
    }
}
