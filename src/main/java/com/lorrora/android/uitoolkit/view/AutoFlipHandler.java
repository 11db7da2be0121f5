/*
 * Runs a repeating flip loop for a weakly held pager: each message 1 advances the page unless it
 * is being touched, then reposts itself after the pager's flip interval.
 */
package com.lorrora.android.uitoolkit.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoFlipHandler extends Handler {
	private final WeakReference<AutoFlipViewPager> pagerRef;

	public AutoFlipHandler(AutoFlipViewPager pager) {
		pagerRef = new WeakReference<AutoFlipViewPager>(pager);
	}

	@Override
	public void handleMessage(Message msg) {
		AutoFlipViewPager pager = pagerRef.get();

		// Once the pager has been collected nothing is reposted, so the loop stops.
		if (pager != null) {
			switch (msg.what) {
			case 1:
				// Clears queued copies so only one loop stays pending.
				removeMessages(1);
				if (!pager.isTouching()) {
					pager.flipToNext();
				}
				sendEmptyMessageDelayed(1, pager.getFlipInterval());
				break;
			}
		}
	}
}
