/*
 * Turns a successful upgrade check into an update prompt on MainActivity. It uses
 * UpdateCheckerBuilder with the received data, the app's notification icon and an UpgradeListener,
 * and it ignores error codes.
 */
package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.UpgradeEntity;
import com.lorrora.android.toolkit.network.CodeDataCallback;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.update.UpdateCheckerBuilder;
import com.lorrora.android.toolkit.update.UpdateNotice;

class UpgradeCallback extends CodeDataCallback<UpgradeEntity> {
    final MainPresenter presenter;

    UpgradeCallback(MainPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onCodeData(String url, CodeDataMsg<UpgradeEntity> result) {
        UpdateCheckerBuilder builder = new UpdateCheckerBuilder();
        // The listener keeps this callback so that, when the prompt is cancelled, it can reach the
        // activity through presenter.
        builder.setActivity(presenter.activity).setListener(new UpgradeListener(this));
        builder.build().checkUpdate(result.getData(), new UpdateNotice().setIcon(R.drawable.ic_app_notification));
    }

    @Override
    public void onCodeError(String url, String code, CodeDataMsg<UpgradeEntity> result) {

    }

}
