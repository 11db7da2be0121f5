package com.welderia.android.app.ui.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards progress and title changes to CustomWebView.
 */
class CustomWebChromeClient extends WebChromeClient {
    final CustomWebView view;

    CustomWebChromeClient(CustomWebView customWebView) {
        this.view = customWebView;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        if (view.progressListener != null) {
            view.progressListener.onProgressChanged(webView, progress);
        }
        // Network image blocking is only lifted at 100% progress, and only on API 11 and above.
        // Below API 11 the flag stays set.
        if (progress >= 100 && view.networkImagesBlocked) {
            // Enable network Images after we're done loading if programmatically disabled.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                view.webSettings.setBlockNetworkImage(false);
                view.networkImagesBlocked = false;
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView paramWebView, String paramString)
    {
        super.onReceivedTitle(paramWebView, paramString);
        view.setTitle(paramString);
    }

}
