package com.lorrora.android.uitoolkit.util;

/**
 * Free list of Samples so sensor events reuse objects instead of allocating.
 */
public class SamplePool {
	private Sample head;
	final ShakeDetector detector;

	public SamplePool(ShakeDetector detector) {
		this.detector = detector;
	}

	Sample obtain() {
		Sample element;
		if (head == null) {
			// The pool is empty, create a new element
			element = new Sample(detector);
		} else {
			// Take the head element and
			// remove it from the free list
			element = head;
			head = element.next;
		}

		return element;
	}

	void release(Sample element) {
		// Pushes onto the free list; a released sample must not stay linked in a window.
		element.next = head;
		head = element;
	}
}
