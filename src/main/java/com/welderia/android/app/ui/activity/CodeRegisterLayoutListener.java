package com.welderia.android.app.ui.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Shifts the register layout while the keyboard is up and restores it when the keyboard is gone.
 */
class CodeRegisterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CodeRegisterActivity activity;

    CodeRegisterLayoutListener(CodeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activity.main.getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.main.getRootView().getHeight();
        // For a 1920px root whose visible frame ends at 1900, the difference is 20, so the layout
        // is restored.
        int heightDifference = screenHeight - (r.bottom);
        // a visible frame shorter than the root view by more than 100px means the soft keyboard is up
        if (heightDifference > 100) {
            activity.adjustForKeyboard(r);
        } else {
            activity.resetScrollPosition();
        }
    }
}
