/*
 * Pooled queue node holding a reading's nanosecond time and whether it passed the threshold.
 */
package com.lorrora.android.uitoolkit.util;

public class Sample {
	long timestamp;
	boolean accelerated;
	Sample next;
	final ShakeDetector detector;

	public Sample(ShakeDetector detector) {
		this.detector = detector;
	}
}
