/*
 * Marker subtype of Item that adds no members of its own.
 */
package com.lorrora.android.uitoolkit.model;

public interface ExtendedItem extends Item {

}
