package com.lorrora.android.uitoolkit.view.environment;

/**
 * A server environment: its name and host.
 */
public class EnvironmentInfo {
    public String name;
    public String host;

    /**
     * Neither value is checked; null is kept as given.
     */
    public EnvironmentInfo(String name, String host) {
        this.name = name;
        this.host = host;
    }
}
