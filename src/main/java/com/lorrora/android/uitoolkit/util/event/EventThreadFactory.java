/*
 * Names each new thread "EventMg Callback #" plus an atomic counter starting at 1, so concurrent
 * calls get distinct numbers.
 */
package com.lorrora.android.uitoolkit.util.event;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class EventThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "EventMg Callback #" + threadNumber.getAndIncrement());
	}
}
