package com.lorrora.android.uitoolkit.util.event;

/**
 * Carries the bus and payload through the sender handler.
 */
class EventEnvelope {
	public EventBus bus;
	public Object payload;
}
