/*
 * Handles app events for the main screen: logout closes it, verification success posts
 * MainRefreshRunnable to the UI thread to reveal the content and reload home, and payment success
 * only flags a later reload. Returns 0 for every event.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.data.event.EventTags;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

class MainActivityEventHandler implements EventReceiver<Object> {
    final MainActivity activity;

    MainActivityEventHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int eventId, EventReceiver<Object> receiver, Object data) {
        if (eventId == EventTags.LOG_OUT_SUCCESS) {
            activity.finish();
        }
        if (eventId == EventTags.VERIFY_SUCCESS) {
            activity.runOnUiThread(new MainRefreshRunnable(this));
        }
        if (eventId == EventTags.ALI_PAY_SUCCESS) {
            // ALI_PAY_SUCCESS only sets the flag; no view changes are made here.
            activity.needsReload = true;
        }
        return 0;
    }
}
