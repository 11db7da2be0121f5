package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.presenter.UserCenterPresenter;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Refetches user info on event 3 and closes the screen on event 1; the return value is always 0.
 */
class UserCenterEventHandler implements EventReceiver<Object> {
    final UserCenterActivity activity;

    UserCenterEventHandler(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int i, EventReceiver<Object> objectEventReceiver, Object o) {
        if (i == EventTags.VERIFY_SUCCESS) {
            ((UserCenterPresenter) activity.presenter).fetchUserInfo();
        }
        if (i == EventTags.LOG_OUT_SUCCESS) {
            activity.finish();
        }
        return 0;
    }
}
