/*
 * Web view client for the main page that drives the loading indicator and routes navigation.
 * onPageStarted posts the URL as an event and shows the loader only on the first load, clearing
 * dialogShown; onPageFinished stops any pull-to-refresh, sets dialogShown and hides the loader.
 * shouldOverrideUrlLoading lets the deep-link router try first, keeps URLs containing the base
 * URL's path in the web view and sends other non-empty URLs to openLink.
 */
package com.welderia.android.app.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.event.EventPoster;
import com.welderia.android.app.helper.DeepLinkRouter;
import com.lorrora.android.alidns.HttpDnsWebViewClient;
import com.lorrora.android.toolkit.utils.UriUtils;

class MainWebViewClient extends HttpDnsWebViewClient {
    final MainActivity activity;

    MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.srlRefresh != null && activity.srlRefresh.isRefreshing()) {
            activity.srlRefresh.setRefreshing(false);
        }
        activity.dialogShown = true;
        activity.hideLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        EventPoster.post(url);
        super.onPageStarted(view, url, favicon);
        if (activity.firstLoad) {
            activity.firstLoad = false;
            activity.showLoading();
            activity.dialogShown = false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = DeepLinkRouter.openUrl(activity, url, -1, true);
        if (!handled && !TextUtils.isEmpty(url)) {
            // For example, with a base path of /app a URL containing /app loads in place (false),
            // while any other URL opens as a link (true); an empty URL skips this and returns
            // false.
            if (url.contains(UriUtils.parse(AppConfig.BASE_URL).getPath())) {
                handled = false;
            } else {
                handled = true;
                DeepLinkRouter.openLink(activity, url);
            }
        }
        return handled;
    }
}
