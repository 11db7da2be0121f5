package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Closes the verify screen on event 1; every other event id is ignored, and 0 is always returned.
 */
class FinishOnResultListener implements EventReceiver<Object> {

    final IdentifyVerifyActivity activity;

    FinishOnResultListener(IdentifyVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int receiverId, EventReceiver<Object> sender, Object data) {
        switch (receiverId) {
            case EventTags.LOG_OUT_SUCCESS:
                activity.finish();
                break;
        }
        return 0;
    }
}
