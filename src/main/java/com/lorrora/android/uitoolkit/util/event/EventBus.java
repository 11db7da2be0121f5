/*
 * Delivers payloads by integer code to weakly held receivers through background threads.
 * postDelayed wraps the payload in an EventEnvelope and posts it to the EventSender looper, with
 * the code as what, the immediate flag as arg1 and the delay as arg2. SenderHandler turns it into
 * a BasicEvent on postQueue or immediateQueue and wakes EventMonitor. EventMonitor then sends a
 * Delivery for each receiver of that code to the slow or quick CallbackHandler. The receiver map
 * and the handlers are static, so every instance shares them.
 */
package com.lorrora.android.uitoolkit.util.event;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

public class EventBus {

	private static final ThreadFactory threadFactory = new EventThreadFactory();
	public static boolean slowQueueEnabled = true;
	public static boolean quickQueueEnabled = true;

	private static EventBus instance = null;

	/**
	 * Synchronized so that concurrent first calls create one bus; the constructor is still public,
	 * and each instance starts its own EventMonitor thread.
	 */
	public synchronized static EventBus getInstance() {
		if (instance == null)
			instance = new EventBus();
		return instance;
	}

	static Hashtable<Integer, Vector<WeakReference<EventReceiver>>> receivers = new Hashtable<Integer, Vector<WeakReference<EventReceiver>>>();
	/**
	 * Each LooperThread blocks until its looper exists, so these handlers are ready once the class
	 * has loaded.
	 */
	static CallbackHandler slowHandler = new CallbackHandler(new LooperThread("SlowEventHandler").getLooper());
	static CallbackHandler quickHandler = new CallbackHandler(new LooperThread("QuickEventHandler").getLooper());
	private static SenderHandler sender = new SenderHandler(new LooperThread("EventSender").getLooper());
	public boolean running = true;
	BlockingQueue<Event> postQueue = new LinkedBlockingQueue<Event>();
	BlockingQueue<Event> immediateQueue = new LinkedBlockingQueue<Event>();

	Object receiversLock = new Object();

	private EventMonitor monitor = new EventMonitor(this);

	public EventBus() {
		monitor.start();

	}

	/**
	 * Wakes the monitor's wait() calls, which it makes while holding its own lock.
	 */
	final void wakeMonitor() {

		synchronized (monitor) {
			if (monitor != null) {
				monitor.notifyAll();
			}
		}

	}

	public void register(int what, EventReceiver receiver) {
		if (receiver == null) {
			throw new RuntimeException("can't reg null Receiver!");
		}
		// EventMonitor takes this bus's receiversLock while it walks a list, so edits made here
		// don't interleave with that delivery pass.
		synchronized (receiversLock) {
			Vector<WeakReference<EventReceiver>> subList = receivers.get(what);
			if (subList != null) {
				// skip a receiver that is already registered
				if (containsReceiver(subList.iterator(), receiver)) {
					return;
				}
				subList.add(new WeakReference<EventReceiver>(receiver));
			} else {
				subList = new Vector<WeakReference<EventReceiver>>();
				subList.add(new WeakReference<EventReceiver>(receiver));
			}
			receivers.put(what, subList);
		}
	}

	/**
	 * Sends with a 200 ms delay, which SenderHandler reads back from arg2 and so marks the event
	 * slow; another post of the same code during that delay is dropped.
	 */
	public void post(int code, Object payload) {
		// slow
		postDelayed(code, payload, false, 200);
	}

	/**
	 * A delayed event is dropped while another one with the same code is
	 * still pending.
	 * 
	 * @param code
	 *            what
	 * @param payload
	 * @param immediate
	 *            true to put the event on the immediate queue
	 * @param delayMillis
	 *            delay in milliseconds, 0 to send at once
	 */
	public void postDelayed(int code, Object payload, boolean immediate, int delayMillis) {
		EventEnvelope event = new EventEnvelope();
		event.payload = payload;
		event.bus = this;
		// A delay of 0 sends at once and leaves arg2 at 0, so the event goes to the quick handler;
		// any other delay marks it slow.
		if (delayMillis == 0) {
			sender.sendMessage(sender.obtainMessage(code, immediate ? 1 : 0, delayMillis, event));
		} else {
			if (!sender.hasMessages(code)) {
				sender.sendMessageDelayed(sender.obtainMessage(code, immediate ? 1 : 0, delayMillis, event), delayMillis);
			}
		}
	}

	public void unregister(EventReceiver receiver) {
		if (receiver != null) {
			synchronized (receiversLock) {
				for (Map.Entry<Integer, Vector<WeakReference<EventReceiver>>> e : receivers.entrySet()) {
					Vector<WeakReference<EventReceiver>> v = e.getValue();
					removeReceiver(v, receiver);
				}
			}
		}
	}

	public void removeReceiver(Vector<WeakReference<EventReceiver>> v, EventReceiver receiver) {
		if (v != null) {
			Iterator<WeakReference<EventReceiver>> it = v.iterator();
			int i = 0;
			while (it.hasNext()) {
				if (receiver.equals(it.next().get())) {
					it.remove();
				}
				i++;
			}
		}
	}

	public boolean containsReceiver(Iterator<WeakReference<EventReceiver>> it, EventReceiver receiver) {
		if (it != null && receiver != null) {
			while (it.hasNext()) {
				WeakReference<EventReceiver> r = it.next();
				if (r == null) {
					continue;
				}
				if (receiver.equals(r.get())) {
					return true;
				}
			}
		}
		return false;
	}
}
