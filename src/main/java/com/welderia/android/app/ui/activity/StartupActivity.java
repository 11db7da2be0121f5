/*
 * Entry screen that shows a choice layout and passes push notification launches to the app's link
 * router. On each resume it asks the push SDK whether a notification click opened the activity. It
 * tells the presenter whether there was one and, if so, routes the notification's push_url. The
 * presenter is created through createPresenter and used in onResume after the base class has set
 * it.
 */
package com.welderia.android.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONObject;

import com.welderia.android.app.R;
import com.welderia.android.app.helper.DeepLinkRouter;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.presenter.StartupPresenter;

public class StartupActivity extends BaseActivity {

    private void handlePushClick(XGPushClickedResult result) {
        if (result == null) {
            return;
        }

        // The custom content is expected to be a JSON object. A null or empty value ends handling
        // without routing.
        String customContent = result.getCustomContent();
        if (TextUtils.isEmpty(customContent)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(customContent);
            // A missing or JSON-null push_url is skipped, so only a present URL is opened.
            if (!json.isNull("push_url")) {
                String pushUrl = json.getString("push_url");
                DeepLinkRouter.openUrl(this, pushUrl, 0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    public StartupPresenter buildPresenter() {
        return new StartupPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choice);
    }

    @Override
    protected void onResume() {
        super.onResume();

        XGPushClickedResult result = XGPushManager.onActivityStarted(this);
        ((StartupPresenter) presenter).onLoginStateReceived(result != null);
        if (result != null) {
            handlePushClick(result);
        }
    }

}
