/*
 * Starts a max-priority thread that prepares and runs its own Looper. The constructor blocks until
 * that looper exists, so getLooper returns it at once for building a Handler.
 */
package com.lorrora.android.uitoolkit.util.event;

import android.os.Looper;

public class LooperThread implements Runnable {

	public LooperThread(String name) {

		Thread t = new Thread(null, this, name);
		t.setPriority(Thread.MAX_PRIORITY);
		t.start();

		// wait until the thread has prepared its looper
		synchronized (lock) {
			while (looper == null) {
				try {
					// Interrupts are ignored, and the wait repeats until the looper is set.
					lock.wait();
				} catch (InterruptedException ie) {
				}
			}
		}
	}

	public Looper getLooper() {
		return looper;
	}

	private Looper looper;
	private final Object lock = new Object();

	@Override
	public void run() {
		synchronized (lock) {
			Looper.prepare();
			looper = Looper.myLooper();
			lock.notifyAll();
		}
		Looper.loop();
	}
}
