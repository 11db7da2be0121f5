/*
 * Event receiver for the register screen; it ignores the receiver and payload, acts on no event
 * besides the documented one, and returns 0 in every case.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Closes the register screen on LOG_IN_SUCCESS only.
 */
class CodeRegisterEventHandler implements EventReceiver<Object> {
    final CodeRegisterActivity activity;

    CodeRegisterEventHandler(CodeRegisterActivity activity) {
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
