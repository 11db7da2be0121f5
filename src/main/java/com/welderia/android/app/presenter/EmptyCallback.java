/*
 * Callback that ignores successful data, leaving only ApiCallback's shared handling of error
 * codes, expired logins and the loading view.
 */
package com.welderia.android.app.presenter;

import android.content.Context;

import com.welderia.android.app.network.callback.ApiCallback;

import org.json.JSONObject;

class EmptyCallback extends ApiCallback {
    final UserCenterPresenter presenter;

    EmptyCallback(UserCenterPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onData(JSONObject jsonData) {

    }
}
