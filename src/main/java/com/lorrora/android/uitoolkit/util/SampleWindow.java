/*
 * Keeps a linked queue of recent readings from first to last, with running counts of all samples
 * and of accelerated ones. Nodes are recycled through a SamplePool, so once the pool is filled no
 * new node is allocated per event. add trims before it enqueues, and clear empties the queue after
 * a shake is reported.
 */
package com.lorrora.android.uitoolkit.util;

public class SampleWindow {
	Sample first;
	Sample last;
	int count;
	int shakeCount;
	private SamplePool pool;
	final ShakeDetector detector;

	public SampleWindow(ShakeDetector detector) {
		this.detector = detector;
		pool = new SamplePool(this.detector);
	}

	void clear() {
		Sample sample;
		while (first != null) {
			sample = first;
			first = first.next;
			pool.release(sample);
		}
		count = 0;
		shakeCount = 0;
		last = null;
	}

	void trim(long time) {

		Sample sample;
		// Drops head samples older than the cutoff but stops at three, so three readings remain
		// even when all of them are stale.
		while (count >= 4 && first != null && time - first.timestamp > 0) {
			sample = first;
			if (sample.accelerated) {
				shakeCount--;
			}
			count--;

			first = sample.next;
			if (first == null) {
				last = null;
			}
			pool.release(sample);
		}

	}

	void add(long timestamp, boolean accelerated) {

		// drop samples older than 0.5 s (timestamps are in nanoseconds)
		trim(timestamp - 500000000L);

		// Enqueue new sample
		Sample added = pool.obtain();
		added.timestamp = timestamp;
		added.accelerated = accelerated;
		added.next = null;
		if (last != null) {
			last.next = added;
		}
		last = added;
		if (first == null) {
			first = added;
		}
		count++;
		if (accelerated) {
			shakeCount++;
		}
	}

	// shaking: the window spans at least 0.25 s and more than 3/4 of its samples are accelerated
	boolean isShaking() {
		// With 8 samples, (8>>1)+(8>>2) is 6, so 7 accelerated samples are needed.
		return last != null && first != null && (last.timestamp - first.timestamp) >= 250000000L
				&& shakeCount > (count >> 1) + (count >> 2);
	}
}
