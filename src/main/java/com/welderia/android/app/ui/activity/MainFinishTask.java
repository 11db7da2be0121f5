package com.welderia.android.app.ui.activity;

import android.os.Process;

/**
 * Posted after finishAffinity for a for_finish start: closes the main screen and ends the process.
 */
class MainFinishTask implements Runnable {
    final MainActivity activity;

    MainFinishTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        // Killing the process right after finish() ends the app at once, so nothing posted later
        // will run.
        Process.killProcess(Process.myPid());
    }
}
