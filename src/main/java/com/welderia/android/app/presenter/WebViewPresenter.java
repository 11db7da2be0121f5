/*
 * Reads the "web_url" extra from the intent passed to getWebUrl, returning null when that extra is
 * absent.
 */
package com.welderia.android.app.presenter;

import android.content.Intent;

import com.welderia.android.app.ui.activity.WebViewActivity;

public class WebViewPresenter implements Presenter {

    private WebViewActivity activity;

    public WebViewPresenter(WebViewActivity context) {
        this.activity = context;
    }

    /*初始化开始*/

    public String getWebUrl(Intent intent){
        return intent.getStringExtra("web_url");
    }
    /*
     * 初始化结束
     */



}
