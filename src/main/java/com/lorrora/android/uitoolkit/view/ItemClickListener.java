package com.lorrora.android.uitoolkit.view;

import android.view.View;

import com.lorrora.android.uitoolkit.model.ExtendedItem;

public interface ItemClickListener {
	/**
	 * The first method reports a click on an item; the second reports a click on its text, with its
	 * title.
	 */
	void onItemClick(View view, ExtendedItem item);
	void onItemTextClick(View view, String title);
}
