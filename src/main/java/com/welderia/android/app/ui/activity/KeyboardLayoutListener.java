/*
 * Moves the verify screen's main view up while the soft keyboard is open, so that the auth button
 * stays visible, and moves it back when the keyboard closes. On each global layout pass it
 * compares the root view height with the bottom of the visible window frame. The root view's
 * translationY records whether the view is currently shifted.
 */
package com.welderia.android.app.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final IdentifyVerifyActivity activity;

    KeyboardLayoutListener(IdentifyVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        activity.main.getWindowVisibleDisplayFrame(r);

        final View rootView = activity.main.getRootView();

        int heightDiff = rootView.getHeight() - r.bottom;
        // A gap of more than 100 pixels between the root height and the visible bottom is taken as
        // an open keyboard, and a smaller gap as a closed one.
        if (heightDiff > 100) {
            //键盘弹起
            int[] location = new int[2];
            activity.btnAuth.getLocationInWindow(location);
            int btnY = location[1] + activity.btnAuth.getHeight();
            // Example: the button ends at 1500 and the visible frame ends at 1200, so offset is
            // 300 and the view slides up by 300 pixels.
            int offset = btnY - r.bottom;
            if (offset >= 0) {
                // The shift is started only from rest, so later layout passes while the keyboard
                // stays open do not restart the animation.
                if (activity.main.getTranslationY() == 0) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.main, "translationY", 0f, -offset);
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                }
            }
        } else {
            //键盘关闭
            final float translationY = activity.main.getTranslationY();
            // With no shift to undo, any scroll is reset instead.
            if (translationY == 0) {
                activity.main.scrollTo(0, 0);
            } else {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.main, "translationY", translationY, 0f);
                objectAnimator.setDuration(300);
                objectAnimator.start();
            }
        }
    }
}
