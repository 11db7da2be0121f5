/*
 * Keeps a banner pager looping and its indicators current. When scrolling comes to rest on the
 * index equal to the adapter's item count, it jumps back to page 0. Each selected page refreshes
 * the indicator layout when one is attached.
 */
package com.lorrora.android.uitoolkit.view;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final BannerViewPager pager;
	
	BannerPageChangeListener(BannerViewPager pager) {
		this.pager = pager;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			if (pager.bannerAdapter != null) {
				int index = pager.getCurrentItem();
				int itemCount = pager.bannerAdapter.getItemCount();
				
				// past the last real page: jump back to the first one
				if (itemCount > 1 && index == itemCount) {
					index = 0;
					// The jump is not animated, so with 3 items, resting on index 3 lands on 0
					// without a visible scroll.
					pager.setCurrentItem(index, false);
				}
			}
			break;
		}
	}

	@Override
	public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		BannerIndicatorLayout indicatorLayout = pager.indicatorLayout;
		if(indicatorLayout != null) {
			indicatorLayout.refreshIndicators();
		}
	}

}
