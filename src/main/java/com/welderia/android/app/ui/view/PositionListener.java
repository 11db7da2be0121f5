/*
 * Receives a new integer position whenever an implementer reports one.
 */
package com.welderia.android.app.ui.view;

public interface PositionListener {
    void onPositionChanged(int position);
}
