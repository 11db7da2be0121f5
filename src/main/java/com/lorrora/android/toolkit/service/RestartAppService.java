/*
 * Relaunches the app from a background IntentService. start queues an explicit intent, and on the
 * worker thread the service waits 200 ms and then starts the package's launch activity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.lorrora.android.toolkit.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class RestartAppService extends IntentService {
    public RestartAppService() {
        super(RestartAppService.class.getSimpleName());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RestartAppService.class);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // If the wait is interrupted, the relaunch is skipped and only the stack trace is
            // printed.
            Thread.sleep(200);
            restartApp();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void restartApp() {
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
