package com.welderia.android.app.ui.view;

/**
 * Told by SwipeRefreshHelper while the content is being pulled and when a pull is released
 * without starting a refresh.
 */
interface PullListener {
    /**
     * Neither callback carries data; a listener must read any state it needs from elsewhere.
     */
    void onPull();

    void onRelease();
}
