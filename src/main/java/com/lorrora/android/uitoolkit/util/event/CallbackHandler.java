package com.lorrora.android.uitoolkit.util.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs receiver callbacks on its looper thread; receiver exceptions are swallowed.
 */
class CallbackHandler extends Handler {
	public CallbackHandler(Looper l) {
		super(l);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				Delivery deli = (Delivery) msg.obj;
				try {
					if (deli.receiver != null) {
						deli.receiver.dispatch(deli.code, deli.receiver, deli.payload);
					}
				} catch (Throwable e) {
				}
			}
			break;
		}

	}
}
