/*
 * Marker interface with no methods, implemented by every presenter in this package.
 */
package com.welderia.android.app.presenter;

public interface Presenter {
}
