/*
 * Web view client that reports page start and page finish to the owning custom web view's
 * page-load listener when one is set. It posts each started URL through EventPoster and records
 * each finished URL as the view's title. Every link navigation goes to the deep-link router. The
 * HTTP DNS base client is switched off because isEnabled returns false, and both
 * request-interception overloads just return what the base class gives.
 */
package com.welderia.android.app.ui.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.welderia.android.app.event.EventPoster;
import com.welderia.android.app.helper.DeepLinkRouter;
import com.lorrora.android.alidns.HttpDnsWebViewClient;

class CustomWebViewClient extends HttpDnsWebViewClient {
    final CustomWebView customWebView;

    CustomWebViewClient(CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.customWebView.title = url;
        super.onPageFinished(view, url);
        if (this.customWebView.pageLoadListener != null) {
            this.customWebView.pageLoadListener.onPageLoaded(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        EventPoster.post(url);
        if (this.customWebView.pageLoadListener != null) {
            this.customWebView.pageLoadListener.onPageStartedLoading(view, url, favicon);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The router's answer is returned as is. True tells the web view not to load the URL
        // itself, and false lets it load normally.
        return DeepLinkRouter.openUrl(view.getContext(), url, -1, true);
    }
}
