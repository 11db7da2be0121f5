/*
 * Feeds each accelerometer event into the detector's window; when the window reports shaking, it
 * clears the window and calls the shake listener once.
 */
package com.lorrora.android.uitoolkit.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class SensorListener implements SensorEventListener {

	private boolean isOverThreshold(float ax, float ay, float az) {
		// Compares the squared magnitude with the squared THRESHOLD to avoid a square root: about
		// 9.8 on one axis gives 96, which is below 169.
		return ShakeDetector.THRESHOLD * ShakeDetector.THRESHOLD < (ax * ax + ay * ay + az * az);
	}

	final ShakeDetector detector;

	public SensorListener(ShakeDetector detector) {
		this.detector = detector;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only process acceleration events
		if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
			float[] vector = event.values;
			long timestamp = event.timestamp;
			boolean accelerated = isOverThreshold(vector[0], vector[1], vector[2]);
			detector.window.add(timestamp, accelerated);
			if (detector.window.isShaking()) {
				// Clearing first means the next shake needs a fresh window instead of firing again
				// on every following event.
				detector.window.clear();
				if (detector.shakeListener != null) {
					detector.shakeListener.onShake();
				}
			}
		}
	}

}
