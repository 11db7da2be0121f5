/*
 * Receives a single float drag offset whenever an implementer reports one.
 */
package com.welderia.android.app.ui.view;

public interface DragListener {
    void onDragOffset(float dragOffset);
}
