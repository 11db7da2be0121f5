/*
 * Callbacks for when a web view page starts loading and when it finishes.
 */
package com.welderia.android.app.ui.view;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface PageLoadListener {
    void onPageStartedLoading(WebView webView, String url, Bitmap favicon);
    void onPageLoaded(WebView webView, String url);
}
