/*
 * Handles the startup login-state reply for StartupPresenter and decides when to leave the startup
 * screen. A successful reply stores the redirect URL and the user flags in shared static fields.
 * It then navigates at once, or after a delay so that at least three seconds pass after
 * presenter.startTime. Both error paths navigate immediately and treat a stored token as logged
 * in.
 */
package com.welderia.android.app.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.data.model.CheckLoginStateEntity;
import com.welderia.android.app.helper.UserSession;
import com.lorrora.android.toolkit.network.CodeDataCallback;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.utils.ToastUtils;

class CheckLoginCallback extends CodeDataCallback<CheckLoginStateEntity> {
    final StartupPresenter presenter;

    CheckLoginCallback(StartupPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onCodeData(String url, CodeDataMsg<CheckLoginStateEntity> msg) {
        CheckLoginStateEntity data = msg.getData();
        AppConfig.redirectUrl = data.getRedirectUrl();
        UserSession.isVerified = data.userVerify();
        UserSession.hasExpiredBills = data.hasExpiredBills();
        boolean loginState = data.userLogin();
        long currentTime = System.currentTimeMillis();
        // keep the startup screen visible for at least three seconds
        if (currentTime - presenter.startTime > 3000) {
            presenter.navigateNext(loginState);
        } else {
            Message message = Message.obtain();
            message.obj = loginState;
            message.what = 0;
            // Waits out the rest of the three seconds: a reply after 1200 ms posts message 0 with
            // an 1800 ms delay, and StartupHandler turns that into navigateNext.
            presenter.handler.sendMessageDelayed(message, 3000 - (currentTime - presenter.startTime));
        }
    }

    @Override
    public void onCodeError(String url, String bizCode, CodeDataMsg<CheckLoginStateEntity> msg) {
        ToastUtils.show(presenter.activity, msg.getMessage());
        // Without a usable reply, the login state falls back to whether a token is stored.
        presenter.navigateNext(!TextUtils.isEmpty(UserSession.getToken(presenter.activity)));
    }

    @Override
    public void onError(String url, Throwable error) {
        super.onError(url, error);
        presenter.navigateNext(!TextUtils.isEmpty(UserSession.getToken(presenter.activity)));
    }
}
