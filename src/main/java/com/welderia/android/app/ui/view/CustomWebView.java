/*
 * Wraps a WebView in a RelativeLayout with an optional title bar, chosen either from the XML
 * attribute showTitleBar or from a constructor argument. init inflates one of two layouts,
 * configures the web settings and installs the view's own chrome and page clients. loadUrl
 * restyles the title bar from the page path before loading, while loadUrlOnly just loads. Going
 * back uses the WebView history first and then the host Activity's back handling, and close
 * finishes the host; neither acts on MainActivity.
 */
package com.welderia.android.app.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderia.android.app.R;
import com.welderia.android.app.ui.activity.MainActivity;
import com.lorrora.android.toolkit.utils.UriUtils;

public class CustomWebView extends RelativeLayout {
    protected LayoutInflater inflater;
    protected WebView webView;
    protected WebSettings webSettings;
    protected boolean networkImagesBlocked = false;
    protected TextView titleView;
    protected boolean showTitleBar = true;
    protected String title = null;
    protected TitleListener titleChangeListener;
    PageLoadListener pageLoadListener;
    ProgressListener progressListener;

    public CustomWebView(Context context, AttributeSet as) {
        super(context, as);

        // Only the showTitleBar attribute is read; if it is absent the field keeps its true
        // default, and the TypedArray is recycled before init uses the value.
        final TypedArray ta = context.obtainStyledAttributes(as, R.styleable.CustomWebView);
        final int count = ta.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int index = ta.getIndex(i);
            switch (index) {
                case R.styleable.CustomWebView_showTitleBar:
                    showTitleBar = ta.getBoolean(index, true);
                    break;
            }
        }
        ta.recycle();
        init();
    }

    /**
     * Set only when the layout with a title bar is inflated; with showTitleBar false this field,
     * backIcon and titleView stay null, which is why the styling and title code check first.
     */
    private View titleBarView;
    private ImageView backIcon;

    public CustomWebView(Context context, boolean showTitleBar) {
        super(context);

        this.showTitleBar = showTitleBar;

        init();
    }

    private void applyPathStyle(String pageUrl) {
        Uri pageUri = UriUtils.parse(pageUrl);
        String pagePath = pageUri.getPath();

        if (showTitleBar) {
            // Exact path match: for a URL whose path is /v2/h5/about, with any host or query, the
            // bar turns red, the title hides and the back icon turns white, while a path of
            // /v2/h5/about/ gets the gray style.
            if (TextUtils.equals("/v2/h5/about", pagePath)) {
                titleBarView.setBackgroundColor(getResources().getColor(R.color.app_red));
                titleView.setVisibility(View.GONE);

                backIcon.setImageResource(R.drawable.ic_back_white);
            } else {
                titleBarView.setBackgroundColor(getResources().getColor(R.color.gray_f0));
                titleView.setVisibility(View.VISIBLE);
                titleView.setTextColor(Color.rgb(51, 51, 51));

                backIcon.setImageResource(R.drawable.ic_back_light_gray);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void init() {
        inflater = LayoutInflater.from(getContext());
        if (showTitleBar) {
            inflater.inflate(R.layout.view_webview, this);
            titleView = (TextView) findViewById(R.id.view_title_holder);
            titleBarView = findViewById(R.id.title_bar_bg);
            backIcon = (ImageView) findViewById(R.id.back_icon);
        } else {
            inflater.inflate(R.layout.view_webview_light, this);
        }

        webView = (WebView) findViewById(R.id.common_webview);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // Network images are blocked from the start and the flag records that; the setting itself
        // is applied only on Honeycomb and later.
        networkImagesBlocked = true;

        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setBlockNetworkImage(networkImagesBlocked);
        }

        webView.setWebChromeClient(new CustomWebChromeClient(this));
        // Calling setWebViewClient later replaces this client with the caller's.
        webView.setWebViewClient(new CustomWebViewClient(this));
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }


    public void setPageLoadListener(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void loadUrl(String pageUrl) {
        applyPathStyle(pageUrl);
        webView.loadUrl(pageUrl);
    }


    public WebView getWebView() {
        return webView;
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        // The listener receives the title even when there is no title bar to show it.
        if (titleChangeListener != null) {
            titleChangeListener.onTitleReceived(title);
        }
    }

    /**
     * Unlike loadUrl, leaves the title bar styled for the previous page.
     */
    public void loadUrlOnly(String url) {
        webView.loadUrl(url);
    }

    public void clickClose() {
        if (getContext() instanceof Activity) {
            if (!(getContext() instanceof MainActivity)) {
                ((Activity) getContext()).finish();
            }
        }
    }

    /**
     * Returns true only when the WebView went back in its own history; false means the host
     * Activity's back handling ran, or nothing ran when the host is MainActivity or not an
     * Activity.
     */
    public boolean clickGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (getContext() instanceof Activity) {
            if (!(getContext() instanceof MainActivity)) {
                ((Activity) getContext()).onBackPressed();
            }
        }
        return false;
    }
}
