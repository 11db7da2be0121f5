/*
 * Refreshes the hot-sale layout's indicators each time its pager selects a page. Scroll state and
 * offset callbacks do nothing, and the indicator layout must already be set.
 */
package com.lorrora.android.uitoolkit.view;

import android.support.v4.view.ViewPager;

class HotSalePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final HotSaleGroupLayout layout;
	
	HotSalePageChangeListener(HotSaleGroupLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		layout.indicatorLayout.refreshIndicators();
	}

}
