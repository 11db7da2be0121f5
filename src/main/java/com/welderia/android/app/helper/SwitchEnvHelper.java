package com.welderia.android.app.helper;

import android.content.Context;

import com.welderia.android.app.AppContext;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.ui.dialog.SwitchEnvDialog;
import com.lorrora.android.uitoolkit.util.ShakeDetector;

public class SwitchEnvHelper {
    static SwitchEnvDialog switchEnvDialog;
    private static ShakeDetector switchEnvManager;

    public static void initSwitchEnv() {
        switchEnvManager = new ShakeDetector(AppContext.context);
    }

    public static void checkSwitchEnv(Context context) {
        if (AppConfig.debug && AppContext.context != null) {
            switchEnvManager.start();
            switchEnvManager.setShakeListener(new SwitchEnvCallback());
        }
    }

    public static void releaseSwitchEnv() {
        switchEnvManager.stop();
        switchEnvDialog = null;
    }
}
