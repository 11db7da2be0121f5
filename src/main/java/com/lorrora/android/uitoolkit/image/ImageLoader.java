/*
 * Static entry point that forwards image loads to the delegate in loader; until loader is set,
 * every load does nothing.
 */
package com.lorrora.android.uitoolkit.image;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {
	
	public static ImageLoadDelegate loader;

	public static void load(Context context, String url, ImageView imageView, int placeholderRes, int w, int h) {
		if(loader != null){
			loader.load(context, url, imageView, placeholderRes, w, h);
		}
	}
	
}
