/*
 * Runs the startup screen's flow. Construction sets up AppConfig and the DNS host list.
 * onLoginStateReceived records the push flag and the start time, then queues the login-state
 * request. CheckLoginCallback and StartupHandler both end in navigateNext, which closes the
 * startup activity.
 */
package com.welderia.android.app.presenter;

import android.os.Handler;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.network.api.client.AppApiFactory;
import com.welderia.android.app.helper.UrlWhitelist;
import com.welderia.android.app.ui.activity.CodeRegisterActivity;
import com.welderia.android.app.ui.activity.MainActivity;
import com.welderia.android.app.ui.activity.StartupActivity;
import com.lorrora.android.alidns.AliDnsServiceManager;

public class StartupPresenter implements Presenter {
    StartupActivity activity;
    private boolean openedFromPush = false;
    long startTime;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this presenter, so
     * delayed navigation runs on that thread.
     */
    Handler handler = new StartupHandler(this);

    public StartupPresenter(StartupActivity activity) {
        this.activity = activity;
        init();
    }

    private void checkLoginState() {
        AppApiFactory.getService().getIntro().enqueue(new CheckLoginCallback(this, activity));
    }

    /**
     * When the app was opened from a push click, no new screen is started; the splash only closes.
     */
    final void navigateNext(boolean loginState) {
        if (!openedFromPush) {
            if (loginState) {
                MainActivity.start(activity);
            } else {
                CodeRegisterActivity.start(activity);
            }
        }
        activity.finish();
    }

    public void init() {
        AppConfig.init();
        AliDnsServiceManager.getService().setHosts(UrlWhitelist.getWhitelistHosts());
    }

    public void onLoginStateReceived(boolean openedFromPush) {
        this.openedFromPush = openedFromPush;
        // startTime is set before the request so that the callback measures the three-second
        // minimum from this point.
        startTime = System.currentTimeMillis();
        checkLoginState();
    }
}
