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
        // Network image blocking is only lifted at 100% progress, and only on Honeycomb and above.
        // On older versions the flag stays set.
        if (progress >= 100 && view.networkImagesBlocked) {
            // Enable network Images after we're done loading if programmatically disabled.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                view.webSettings.setBlockNetworkImage(false);
                view.networkImagesBlocked = false;
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title)
    {
        super.onReceivedTitle(webView, title);
        view.setTitle(title);
    }

}
