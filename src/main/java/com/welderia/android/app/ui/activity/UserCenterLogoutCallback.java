package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;
import com.welderia.android.app.presenter.UserCenterPresenter;

/**
 * Despite its name, this callback calls fetchUserInfo on the presenter.
 */
class UserCenterLogoutCallback implements Action {
    final UserCenterLogoutClick clickListener;

    UserCenterLogoutCallback(UserCenterLogoutClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        ((UserCenterPresenter) clickListener.activity.presenter).fetchUserInfo();
    }
}
