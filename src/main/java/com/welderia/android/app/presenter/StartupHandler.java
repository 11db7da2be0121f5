/*
 * Delivers the delayed message posted by CheckLoginCallback. Message code 0 carries the login
 * state as a Boolean, which goes to StartupPresenter.navigateNext; other codes are ignored.
 */
package com.welderia.android.app.presenter;

import android.os.Handler;
import android.os.Message;

class StartupHandler extends Handler {
    final StartupPresenter presenter;

    StartupHandler(StartupPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            presenter.navigateNext((Boolean) msg.obj);
        }
    }
}
