/*
 * One receiver, payload and code, queued to a CallbackHandler.
 */
package com.lorrora.android.uitoolkit.util.event;

class Delivery {
	EventReceiver receiver;
	Object payload;
	int code;

	Delivery(EventReceiver r, Object p, int c) {
		receiver = r;
		payload = p;
		code = c;
	}
}
