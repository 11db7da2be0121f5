package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Closes the verify screen on LOG_OUT_SUCCESS; every other event id is ignored, and 0 is always
 * returned.
 */
class IdentifyVerifyEventHandler implements EventReceiver<Object> {

    final IdentifyVerifyActivity activity;

    IdentifyVerifyEventHandler(IdentifyVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * The receiver and data arguments are ignored; a new case here is the only way to react to
     * another event id.
     */
    @Override
    public int dispatch(int eventId, EventReceiver<Object> receiver, Object data) {
        switch (eventId) {
            case EventTags.LOG_OUT_SUCCESS:
                activity.finish();
                break;
        }
        return 0;
    }
}
