/*
 * Shake listener that shows the environment switch dialog; the dialog is built once with the
 * application context and cached in SwitchEnvHelper.switchEnvDialog until releaseSwitchEnv clears
 * it.
 */
package com.welderia.android.app.helper;

import com.welderia.android.app.AppContext;
import com.welderia.android.app.ui.dialog.SwitchEnvDialog;
import com.lorrora.android.toolkit.utils.DialogUtils;
import com.lorrora.android.uitoolkit.util.ShakeListener;

final class SwitchEnvCallback implements ShakeListener {
    @Override
    public void onShake() {
        if (SwitchEnvHelper.switchEnvDialog == null) {
            SwitchEnvHelper.switchEnvDialog = new SwitchEnvDialog(AppContext.context);
        }

        // The dialog is shown only when hasMultipleEnvs returns true; otherwise shaking does
        // nothing.
        if (SwitchEnvHelper.switchEnvDialog.hasMultipleEnvs()) {
            DialogUtils.showDialog(AppContext.context, SwitchEnvHelper.switchEnvDialog);
        }
    }
}
