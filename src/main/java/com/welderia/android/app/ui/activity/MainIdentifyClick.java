/*
 * Plain, undebounced click that starts identity verification, passing the main activity's simple
 * class name as the second argument.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;

class MainIdentifyClick implements View.OnClickListener {
    final MainActivity activity;

    MainIdentifyClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IdentifyVerifyActivity.start(activity, activity.getClass().getSimpleName());
    }
}
