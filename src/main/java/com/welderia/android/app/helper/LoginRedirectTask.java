/*
 * Timer task that opens CodeLoginActivity; UserSession.logout schedules it 100 ms after opening
 * the register screen, and it runs on the Timer's thread.
 */
package com.welderia.android.app.helper;

import android.content.Context;

import com.welderia.android.app.ui.activity.CodeLoginActivity;

import java.util.TimerTask;

final class LoginRedirectTask extends TimerTask {
    final Context context;

    LoginRedirectTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CodeLoginActivity.start(context);
    }
}
