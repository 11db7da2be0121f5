/*
 * Anything that exposes a title string, separate from Item.
 */
package com.lorrora.android.uitoolkit.model;

public interface Titled {
	String getTitle();
}
