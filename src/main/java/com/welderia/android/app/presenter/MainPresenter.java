/*
 * Starts two independent background checks as soon as MainActivity builds it. A hotfix check goes
 * through ApiClient and is answered by HotfixCallback. An upgrade check goes through AppApiFactory
 * and is answered by UpgradeCallback. Both send AppConfig's version and platform.
 */
package com.welderia.android.app.presenter;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.data.TotalEncryptEntity;
import com.welderia.android.app.data.model.UpgradeEntity;
import com.welderia.android.app.network.api.client.ApiClient;
import com.welderia.android.app.network.api.client.AppApiFactory;
import com.welderia.android.app.ui.activity.MainActivity;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import retrofit2.Call;

public class MainPresenter implements Presenter {

    MainActivity activity;

    public MainPresenter(MainActivity context) {
        this.activity = context;
        // The activity is assigned first because both callbacks are given it and use it through
        // presenter.activity.
        checkHotfix();
        checkUpgrade();
    }

    public void checkHotfix() {
        String version = AppConfig.version;
        String platform = AppConfig.platform;
        Call<TotalEncryptEntity> api = ApiClient.getService().checkHotfix(version, platform);
        api.enqueue(new HotfixCallback(this, activity));
    }

    public void checkUpgrade() {
        Call<CodeDataMsg<UpgradeEntity>> api = AppApiFactory.getService().checkForUpdate(AppConfig.version, AppConfig.platform);
        api.enqueue(new UpgradeCallback(this, activity));
    }


}
