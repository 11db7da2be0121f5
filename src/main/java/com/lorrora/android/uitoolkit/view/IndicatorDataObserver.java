/*
 * Redraws the banner indicators when the watched data set reports a change; on invalidation it
 * only runs the base behaviour.
 */
package com.lorrora.android.uitoolkit.view;

import android.database.DataSetObserver;

class IndicatorDataObserver extends DataSetObserver {

	final BannerIndicatorLayout layout;

	IndicatorDataObserver(BannerIndicatorLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		layout.refreshIndicators();
	}

	@Override
	public void onInvalidated() {
		super.onInvalidated();
	}

}
