/*
 * Callback run each time SensorListener detects a shake.
 */
package com.lorrora.android.uitoolkit.util;

public interface ShakeListener {
	void onShake();
}
