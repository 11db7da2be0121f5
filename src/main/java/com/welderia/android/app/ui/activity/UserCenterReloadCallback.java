/*
 * Action reached through the reload click listener's activity field; it makes the same presenter
 * refetch that UserCenterEventHandler triggers on VERIFY_SUCCESS.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;
import com.welderia.android.app.presenter.UserCenterPresenter;

/**
 * Refetches the user info through the presenter.
 */
class UserCenterReloadCallback implements Action {
    final UserCenterReloadClick clickListener;

    UserCenterReloadCallback(UserCenterReloadClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        ((UserCenterPresenter) clickListener.activity.presenter).fetchUserInfo();
    }
}
