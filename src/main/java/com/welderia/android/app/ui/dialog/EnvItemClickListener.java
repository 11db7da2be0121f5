/*
 * Handles taps in SwitchEnvDialog's list: the dialog closes first, then the chosen URL is saved
 * through EnvironmentHelper unless it equals AppConfig.currentUrl, in which case a toast says
 * nothing changed.
 */
package com.welderia.android.app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.EnvironmentHelper;
import com.lorrora.android.toolkit.utils.ToastUtils;

class EnvItemClickListener implements AdapterView.OnItemClickListener {
    final SwitchEnvDialog dialog;
    final Context context;

    EnvItemClickListener(SwitchEnvDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // The position indexes dialog.urls directly, which holds because the list adapter is built
        // from that same array; TextUtils.equals also tolerates a null current URL.
        if (TextUtils.equals(dialog.urls[position], AppConfig.currentUrl)) {
            ToastUtils.show(context, "环境没有改变");
        } else {
            EnvironmentHelper.saveEnv(context, dialog.urls[position]);
        }
    }
}
