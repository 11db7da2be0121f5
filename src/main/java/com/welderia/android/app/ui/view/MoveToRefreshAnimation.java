/*
 * Animation step that slides the helper's content toward the refresh position, totalDragDistance
 * minus the absolute targetOffset. Each frame moves the content by the difference from its current
 * top.
 */
package com.welderia.android.app.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class MoveToRefreshAnimation extends Animation {
    final SwipeRefreshHelper helper;

    MoveToRefreshAnimation(SwipeRefreshHelper swipeRefreshHelper) {
        this.helper = swipeRefreshHelper;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int targetTop;
        int endTarget;
        endTarget = (int) (helper.totalDragDistance - Math.abs(helper.targetOffset));
        // With fromOffset 0, endTarget 88 and interpolatedTime 0.5, targetTop is 44.
        targetTop = (helper.fromOffset + (int) ((endTarget - helper.fromOffset) * interpolatedTime));
        int offset = targetTop - helper.targetView.getTop();
        helper.setTargetOffsetTopAndBottom(offset, false /* requires update */);
    }
}
