package com.lorrora.android.uitoolkit.util.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns sent messages into events: arg1 1 picks the immediate queue, arg2 nonzero marks it slow.
 */
class SenderHandler extends Handler {
	public SenderHandler(Looper l) {
		super(l);
	}

	@Override
	public void handleMessage(Message msg) {

		EventEnvelope event = (EventEnvelope) msg.obj;
		if (msg.arg1 == 1) {
			BasicEvent myEvent = new BasicEvent(msg.what, true);
			myEvent.setPayload(event.payload);
			if (msg.arg2 == 0) {
				myEvent.setSlow(false);
			} else {
				myEvent.setSlow(true);
			}
			event.bus.immediateQueue.offer(myEvent);
		} else {
			BasicEvent myEvent = new BasicEvent(msg.what, false);
			myEvent.setPayload(event.payload);
			if (msg.arg2 == 0) {
				myEvent.setSlow(false);
			} else {
				myEvent.setSlow(true);
			}
			event.bus.postQueue.offer(myEvent);
		}

		// Wakes the monitor, which otherwise may wait indefinitely.
		event.bus.wakeMonitor();
		msg.obj = null;
	}
}
