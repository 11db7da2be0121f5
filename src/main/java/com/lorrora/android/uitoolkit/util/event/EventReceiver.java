/*
 * Gets the code, itself and the payload; CallbackHandler ignores the returned int.
 */
package com.lorrora.android.uitoolkit.util.event;

public interface EventReceiver<T> {
	int dispatch(int what, EventReceiver<T> receiver, T payload);
}
