/*
 * Receives a web view and its new load progress value.
 */
package com.welderia.android.app.ui.view;

import android.webkit.WebView;

public interface ProgressListener {
    void onProgressChanged(WebView view, int newProgress);
}
