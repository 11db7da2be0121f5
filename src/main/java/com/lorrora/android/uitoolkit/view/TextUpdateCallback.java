/*
 * Declares binding a TextView and a separate refresh call.
 */
package com.lorrora.android.uitoolkit.view;

import android.widget.TextView;

public interface TextUpdateCallback {

	public void bindTextView(TextView textView);
	public void refresh();

}
