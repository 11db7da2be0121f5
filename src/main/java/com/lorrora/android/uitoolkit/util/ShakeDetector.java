/*
 * Holds the shared state for shake detection: the window that SensorListener fills and the
 * listener it calls. start registers a new SensorListener for the default accelerometer at the
 * fastest rate, and stop unregisters that listener, so start must come first.
 */
package com.lorrora.android.uitoolkit.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class ShakeDetector {

	private SensorManager sensorManager;
	private Context context;

	ShakeListener shakeListener;
	SampleWindow window;

	private SensorListener listener;

	public ShakeDetector(Context context) {
		this.context = context;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		window = new SampleWindow(this);
	}

	public void start() {
		listener = new SensorListener(this);
		if (sensorManager != null) {
			sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	public void setShakeListener(ShakeListener shakeListener) {
		this.shakeListener = shakeListener;
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(listener);
		}
	}

	static int THRESHOLD = 13;

}
