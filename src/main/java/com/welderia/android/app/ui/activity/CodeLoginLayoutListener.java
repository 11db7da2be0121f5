/*
 * Runs on each global layout pass, comparing the window's visible frame with the root view height
 * to tell whether the keyboard is up, then shifts the content around the anchor view or resets its
 * translation.
 */
package com.welderia.android.app.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class CodeLoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CodeLoginActivity activity;
    final View contentView;
    final View anchorView;

    CodeLoginLayoutListener(CodeLoginActivity activity, View contentView, View anchorView) {
        this.activity = activity;
        this.contentView = contentView;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = contentView.getRootView().getHeight();
        // r.bottom is the lowest visible pixel, so a 1920px root with a bottom of 1100 gives 820
        // and takes the shift branch, while 1920 with 1900 gives 20 and resets.
        int heightDifference = screenHeight - (r.bottom);
        // a visible frame shorter than the root view by more than 100px means the soft keyboard is up
        if (heightDifference > 100) {
            activity.shiftForKeyboard(r,anchorView, contentView);
        } else {
            activity.resetTranslation(contentView);
        }
    }
}
