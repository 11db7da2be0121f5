/*
 * TimerTask that toggles the soft keyboard through the input method service when its timer fires;
 * run executes on the timer's thread, not the UI thread.
 */
package com.welderia.android.app.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class CodeLoginShowKeyboardTask extends TimerTask {
    final CodeLoginActivity activity;

    CodeLoginShowKeyboardTask(CodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
