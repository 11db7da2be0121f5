package com.welderia.android.app.ui.view;

import android.view.animation.Animation;

/**
 * Ends the move back to the start: unless a refresh began meanwhile, the target is put exactly at
 * targetOffset.
 */
class StartAnimationListener implements Animation.AnimationListener {
    final SwipeRefreshHelper helper;

    StartAnimationListener(SwipeRefreshHelper swipeRefreshHelper) {
        this.helper = swipeRefreshHelper;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!helper.refreshing) {
            // The argument is a relative shift: with targetOffset -40 and top 48, it is -88,
            // moving the target up 88px.
            helper.setTargetOffsetTopAndBottom(helper.targetOffset - helper.targetView.getTop(), true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
