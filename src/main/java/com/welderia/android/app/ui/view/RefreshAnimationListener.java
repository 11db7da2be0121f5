package com.welderia.android.app.ui.view;

import android.view.animation.Animation;

/**
 * Ends the move to the refreshing position: the header shows state 2 and, when the refresh came
 * from the user's pull, the refresh listener is called.
 */
class RefreshAnimationListener implements Animation.AnimationListener {
    final SwipeRefreshHelper helper;

    RefreshAnimationListener(SwipeRefreshHelper swipeRefreshHelper) {
        this.helper = swipeRefreshHelper;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Refreshing is checked again at the end because it may have been cleared while the
        // animation ran.
        if (helper.refreshing) {
            if (helper.headerView != null) {
                helper.headerView.setRefreshState(2);
            }
            // refreshListener may be null, and a refresh without returningToStart must not call
            // onRefresh.
            if (helper.returningToStart && helper.refreshListener != null) {
                helper.refreshListener.onRefresh();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
