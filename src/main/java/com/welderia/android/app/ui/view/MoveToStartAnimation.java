/*
 * Animation step that hands each frame's interpolated fraction to the helper's setAnimationOffset.
 * That method moves the content from fromOffset back toward targetOffset.
 */
package com.welderia.android.app.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class MoveToStartAnimation extends Animation {
    final SwipeRefreshHelper helper;

    MoveToStartAnimation(SwipeRefreshHelper swipeRefreshHelper) {
        this.helper = swipeRefreshHelper;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        helper.setAnimationOffset(interpolatedTime);
    }
}
