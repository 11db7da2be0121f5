package com.lorrora.android.uitoolkit.banner;

import android.view.View;

/**
 * Callback for a tap on an item view, with the data that view shows.
 */
public interface OnItemClickListener<T> {
	/**
	 * callback when user tap on item
	 * 
	 * @param view
	 *            the clicked item view
	 * @param model
	 *            the object holds item data
	 * 
	 */
	void onItemClick(View view, T model);
}
