/*
 * Runs deliveries on its own looper thread by calling the receiver's dispatch for message what 0.
 */
package com.lorrora.android.uitoolkit.util.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler {
	public CallbackHandler(Looper l) {
		super(l);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				Delivery delivery = (Delivery) msg.obj;
				// Any Throwable from a receiver is swallowed, so one failing receiver can't stop
				// this looper.
				try {
					if (delivery.receiver != null) {
						delivery.receiver.dispatch(delivery.code, delivery.receiver, delivery.payload);
					}
				} catch (Throwable e) {
				}
			}
			break;
		}

	}
}
