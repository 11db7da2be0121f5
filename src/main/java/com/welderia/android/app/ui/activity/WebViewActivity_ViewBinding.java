/*
 * Binds the web screen's progress bar and WebView fields to a WebViewActivity. unbind nulls both
 * and may be called only once. No click listeners are involved.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.android.app.R;
import com.lorrora.android.uitoolkit.view.SimpleProgressView;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Both lookups are required, so a missing id or a wrong view type throws with the quoted
        // description.
        target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'progressTextView'", SimpleProgressView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // After the first unbind, target is null, so a repeat call throws here.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.progressTextView = null;
        target.webview = null;
    }
}
