/*
 * Event receiver for the user center; both checks run on every dispatch, an id matching neither is
 * ignored, and the receiver and payload arguments are never read.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.presenter.UserCenterPresenter;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Refetches user info on VERIFY_SUCCESS and closes the screen on LOG_OUT_SUCCESS; the return value
 * is always 0.
 */
class UserCenterEventHandler implements EventReceiver<Object> {
    final UserCenterActivity activity;

    UserCenterEventHandler(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int eventId, EventReceiver<Object> receiver, Object data) {
        if (eventId == EventTags.VERIFY_SUCCESS) {
            ((UserCenterPresenter) activity.presenter).fetchUserInfo();
        }
        // Logout finishes the activity directly, with no refetch or cleanup first.
        if (eventId == EventTags.LOG_OUT_SUCCESS) {
            activity.finish();
        }
        return 0;
    }
}
