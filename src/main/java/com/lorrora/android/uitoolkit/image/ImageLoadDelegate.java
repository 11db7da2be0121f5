/*
 * Pluggable image fetch into an ImageView, with a placeholder and a target size.
 */
package com.lorrora.android.uitoolkit.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoadDelegate {
	public void load(Context context, String url, ImageView imageView, int placeholderRes, int w, int h);
}
