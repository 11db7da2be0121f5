/*
 * Controls the shake detector that opens the environment switch dialog in debug builds.
 * initSwitchEnv must run before checkSwitchEnv or releaseSwitchEnv, because both use the detector
 * it creates.
 */
package com.welderia.android.app.helper;

import android.content.Context;

import com.welderia.android.app.AppContext;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.ui.dialog.SwitchEnvDialog;
import com.lorrora.android.uitoolkit.util.ShakeDetector;

public class SwitchEnvHelper {
    static SwitchEnvDialog switchEnvDialog;
    private static ShakeDetector shakeDetector;

    public static void initSwitchEnv() {
        shakeDetector = new ShakeDetector(AppContext.context);
    }

    public static void checkSwitchEnv(Context context) {
        // Runs only when AppConfig.debug is set and an application context exists.
        if (AppConfig.debug && AppContext.context != null) {
            shakeDetector.start();
            // Each call installs a new SwitchEnvCallback.
            shakeDetector.setShakeListener(new SwitchEnvCallback());
        }
    }

    public static void releaseSwitchEnv() {
        shakeDetector.stop();
        // Clearing the cached dialog makes the next shake build a new one.
        switchEnvDialog = null;
    }
}
