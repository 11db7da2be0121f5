package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Closes the code login screen on event 2 only.
 */
class CodeLoginEventHandler implements EventReceiver<Object> {
    final CodeLoginActivity activity;

    CodeLoginEventHandler(CodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int event, EventReceiver<Object> er, Object object) {
        if (event == EventTags.LOG_IN_SUCCESS) {
            activity.finish();
        }
        return 0;
    }
}
