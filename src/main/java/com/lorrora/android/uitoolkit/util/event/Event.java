/*
 * Bus event with a code, a payload, a sticky flag and a slow flag; slow picks the handler thread.
 */
package com.lorrora.android.uitoolkit.util.event;

public interface Event {
	int getCode();

	Object getPayload();

	boolean isSticky();
	
	boolean isSlow();
}
