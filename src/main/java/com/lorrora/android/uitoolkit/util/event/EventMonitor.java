/*
 * Runs the loop that moves events from the bus queues to the callback handlers. Each pass drains
 * postQueue first, otherwise immediateQueue, otherwise waits on itself until wakeMonitor calls
 * notifyAll. For each event it sends one Delivery per weak reference registered under the event's
 * code, on the slow handler if the event is slow and on the quick one otherwise. The loop ends
 * when running turns false or a wait is interrupted.
 */
package com.lorrora.android.uitoolkit.util.event;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Vector;

class EventMonitor extends Thread {

	final EventBus bus;

	public EventMonitor(EventBus bus) {
		super("EventMonitor");
		this.bus = bus;
	}

	@Override
	public void run() {
		while (bus.running) {
			// Any Throwable in a pass is swallowed, so the thread keeps looping.
			try {
				Event event = null;
				if (bus.postQueue != null && bus.postQueue.size() > 0) {
					// When only the slow queue is enabled, the post queue is left as it is and
					// checked again every 100 ms.
					if (EventBus.slowQueueEnabled && !EventBus.quickQueueEnabled) {
						try {
							Thread.sleep(100);
						} catch (Exception e) {

						}
						continue;
					}
					while (!bus.postQueue.isEmpty()) {
						event = bus.postQueue.poll();
						int what = event.getCode();
						Vector<WeakReference<EventReceiver>> rv = EventBus.receivers.get(what);
						if (rv != null) {

							synchronized (bus.receiversLock) {
								if (rv.size() == 0) {
								}
								Iterator<WeakReference<EventReceiver>> it = rv.iterator();
								while (it.hasNext()) {
									WeakReference<EventReceiver> wr = it.next();
									if (event.isSlow()) {
										// A Delivery is still sent for a cleared reference;
										// CallbackHandler skips it because its receiver is null.
										EventBus.slowHandler.sendMessage(EventBus.slowHandler.obtainMessage(0, new Delivery(wr.get(), event.getPayload(), what)));
									} else {
										EventBus.quickHandler.sendMessage(EventBus.quickHandler.obtainMessage(0, new Delivery(wr.get(), event.getPayload(), what)));
									}
									// 无效则移除
									if (wr.get() == null) {
										it.remove();

									}
								}

							}

						}
					}
				} else if (bus.immediateQueue != null && bus.immediateQueue.size() > 0) {
					// Immediate events are drained only while both queue flags are enabled.
					if (EventBus.slowQueueEnabled && EventBus.quickQueueEnabled) {
						while (!bus.immediateQueue.isEmpty()) {
							event = bus.immediateQueue.poll();
							int what = event.getCode();
							if (!event.isSticky() || EventBus.slowQueueEnabled) {
								Vector<WeakReference<EventReceiver>> rv = EventBus.receivers.get(what);

								if (rv != null) {

									synchronized (bus.receiversLock) {
										Iterator<WeakReference<EventReceiver>> it = rv.iterator();
										while (it.hasNext()) {
											WeakReference<EventReceiver> wr = it.next();
											if (event.isSlow()) {
												EventBus.slowHandler.obtainMessage(0, new Delivery(wr.get(), event.getPayload(), what)).sendToTarget();
											} else {
												EventBus.quickHandler.obtainMessage(0, new Delivery(wr.get(), event.getPayload(), what)).sendToTarget();
											}
											// 无效则移除
											if (wr.get() == null) {
												it.remove();
											}
										}
									}

								}
							}

						}
					} else {
						// queues are paused, check again shortly
						try {
							synchronized (this) {
								wait(200);
							}
						} catch (InterruptedException e) {
							return;
						}
					}
				} else {
					try {
						// Checked again under the lock that wakeMonitor takes, so a wake-up that
						// comes just after the check above is not missed.
						synchronized (this) {
							if (bus.postQueue.isEmpty() && bus.immediateQueue.isEmpty()) {
								wait();
							}
						}
					} catch (InterruptedException e) {
						return;
					}

				}
			} catch (Throwable t) {
			}
		}
	}
}
