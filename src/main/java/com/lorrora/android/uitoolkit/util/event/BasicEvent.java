/*
 * Event built by SenderHandler: the code and sticky flag are fixed at construction, the payload
 * and slow flag are set afterwards, and slow defaults to false, which routes the event to the
 * quick handler.
 */
package com.lorrora.android.uitoolkit.util.event;

class BasicEvent implements Event {

	@Override
	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public void setSlow(boolean slow) {
		this.slow = slow;
	}

	protected Object payload;
	protected int code;
	protected boolean sticky;
	protected boolean slow = false;

	public BasicEvent(int code, boolean sticky) {
		this.code = code;
		this.sticky = sticky;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public boolean isSticky() {
		return sticky;
	}

	@Override
	public boolean isSlow() {
		return slow;
	}

}
