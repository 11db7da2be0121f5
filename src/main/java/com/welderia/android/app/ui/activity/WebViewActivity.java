/*
 * Full-screen web page host. start puts the URL into a bundle and launches the screen, either
 * plainly or for a result. The presenter reads the URL back from the intent. onCreate loads that
 * URL into a CustomWebView that is created in code, and the screen closes if the URL is missing.
 * The same WebView instance is reused by onNewIntent, by progress callbacks and by back
 * navigation.
 */
package com.welderia.android.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.welderia.android.app.R;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.presenter.WebViewPresenter;
import com.welderia.android.app.ui.view.CustomWebView;
import com.welderia.android.app.ui.view.PageLoadListener;
import com.welderia.android.app.ui.view.ProgressListener;
import com.lorrora.android.toolkit.utils.ToastUtils;
import com.lorrora.android.uitoolkit.view.SimpleProgressView;

public class WebViewActivity extends BaseActivity implements PageLoadListener, ProgressListener {

    /**
     * Created in onCreate and set as the whole content view. Every later page operation goes
     * through it.
     */
    private CustomWebView customWebView;

    @BindView(R.id.progress_text_view)
    SimpleProgressView progressTextView;
    @BindView(R.id.common_webview)
    WebView webview;

    /**
     * Last URL reported as loaded by the page listener.
     */
    private String currentUrl;

    /**
     * 启动 WebView
     *
     * @param requestCode 需要 result，可以传 requestCode，否则 -1
     */
    public static void start(Context context, String webUrl, int requestCode) {
        if (TextUtils.isEmpty(webUrl)) {
            ToastUtils.show(context, "跳转链接为空");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("web_url", webUrl);

            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(bundle);

            // A code of -1, or a context that is not an Activity (such as an application context),
            // starts the screen without waiting for a result.
            if (requestCode == -1 || !(context instanceof Activity)) {
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument is passed as true to the CustomWebView constructor.
        customWebView = new CustomWebView(this, true);
        setContentView(customWebView);

        customWebView.setProgressListener(this);

        // The URL is taken from the intent through the presenter, which is created by the base
        // class before this runs.
        String initUrl = ((WebViewPresenter) presenter).getWebUrl(getIntent());
        if (TextUtils.isEmpty(initUrl)) {
            // An empty URL finishes the screen straight away, and no page listener is attached.
            finish();
        } else {
            customWebView.setPageLoadListener(this);
            customWebView.loadUrl(initUrl);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with a URL replaces the current page.
        String initUrl = ((WebViewPresenter) presenter).getWebUrl(intent);
        if (!TextUtils.isEmpty(initUrl)) {
            customWebView.loadUrl(initUrl);
        } else if (TextUtils.equals(intent.getStringExtra("key_need_reload"), "1")) {
            customWebView.getWebView().reload();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressTextView.setProgress(newProgress);
        // At 100 or above, the bar is hidden by making it fully transparent rather than removing
        // it, so it keeps its space in the layout.
        if (newProgress >= 100) {
            progressTextView.setAlpha(0.0f);
        } else {
            progressTextView.setAlpha(1.0f);
        }
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        currentUrl = url;
    }

    @Override
    public void onPageStartedLoading(WebView view, String url, Bitmap favicon) {

    }

    /**
     * Public, takes a View, and is not bound by annotation here, so it is in the shape of a layout
     * onClick handler.
     */
    public void clickClose(View view) {
        finish();
    }

    public void clickGoBack(View view) {
        // Back steps through the WebView's history first, and the screen closes only when there is
        // no earlier page.
        if (customWebView.getWebView().canGoBack()) {
            customWebView.getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    public WebViewPresenter buildPresenter() {
        return new WebViewPresenter(this);
    }

}
