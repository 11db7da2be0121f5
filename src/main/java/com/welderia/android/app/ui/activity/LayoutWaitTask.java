/*
 * TimerTask that, when the timer fires, attaches the activity's keyboardLayoutListener to the
 * global layout observer of its main view.
 */
package com.welderia.android.app.ui.activity;

import java.util.TimerTask;

class LayoutWaitTask extends TimerTask {
    final CodeRegisterActivity activity;

    LayoutWaitTask(CodeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.main.getViewTreeObserver().addOnGlobalLayoutListener(activity.keyboardLayoutListener);
    }
}
