/*
 * Event receiver for the contract screen; dispatch never reads the receiver or payload and returns
 * 0 whatever the event, so callers cannot tell whether it acted.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Closes the contract screen on LOG_OUT_SUCCESS and ignores every other event.
 */
class MyContractEventHandler implements EventReceiver<Object> {
    final MyContractActivity activity;

    MyContractEventHandler(MyContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int eventId, EventReceiver<Object> receiver, Object data) {
        if (eventId == EventTags.LOG_OUT_SUCCESS) {
            activity.finish();
        }
        return 0;
    }
}
