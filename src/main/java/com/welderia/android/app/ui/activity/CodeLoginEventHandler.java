/*
 * Event receiver for the code login screen; dispatch never reads the receiver or payload arguments
 * and returns 0 for every event, whether or not it acted.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Closes the code login screen on LOG_IN_SUCCESS only.
 */
class CodeLoginEventHandler implements EventReceiver<Object> {
    final CodeLoginActivity activity;

    CodeLoginEventHandler(CodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int eventId, EventReceiver<Object> receiver, Object data) {
        if (eventId == EventTags.LOG_IN_SUCCESS) {
            activity.finish();
        }
        return 0;
    }
}
