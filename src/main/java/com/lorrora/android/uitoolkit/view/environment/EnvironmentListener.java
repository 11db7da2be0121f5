package com.lorrora.android.uitoolkit.view.environment;

/**
 * Told which environment the user picked in SwitchEnvironmentLayout.
 */
public interface EnvironmentListener {
    /**
     * name and host arrive as separate strings, not as an EnvironmentInfo.
     */
    void onSwitch(String name, String host);
}
