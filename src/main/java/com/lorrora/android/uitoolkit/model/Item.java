/*
 * Data for a banner page: an image URL and a target URL.
 */
package com.lorrora.android.uitoolkit.model;

public interface Item {
	String getImageUrl();

	String getTargetUrl();
}
