/*
 * Runs on the EventSender looper and turns each posted message into a BasicEvent. what becomes the
 * code; an arg1 of 1 makes the event sticky and puts it on immediateQueue, otherwise it goes to
 * postQueue. A nonzero arg2 (the delay) marks it slow. Afterwards it wakes the monitor.
 */
package com.lorrora.android.uitoolkit.util.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SenderHandler extends Handler {
	public SenderHandler(Looper l) {
		super(l);
	}

	@Override
	public void handleMessage(Message msg) {

		EventEnvelope envelope = (EventEnvelope) msg.obj;
		if (msg.arg1 == 1) {
			BasicEvent basicEvent = new BasicEvent(msg.what, true);
			basicEvent.setPayload(envelope.payload);
			if (msg.arg2 == 0) {
				basicEvent.setSlow(false);
			} else {
				basicEvent.setSlow(true);
			}
			envelope.bus.immediateQueue.offer(basicEvent);
		} else {
			BasicEvent basicEvent = new BasicEvent(msg.what, false);
			basicEvent.setPayload(envelope.payload);
			if (msg.arg2 == 0) {
				basicEvent.setSlow(false);
			} else {
				basicEvent.setSlow(true);
			}
			envelope.bus.postQueue.offer(basicEvent);
		}

		envelope.bus.wakeMonitor();
		msg.obj = null;
	}
}
