/*
 * Confirm listener for VerifyDialog that opens IdentifyVerifyActivity, passing the simple class
 * name of the context it was built with, such as MainActivity.
 */
package com.welderia.android.app.helper;

import android.content.Context;

import com.welderia.android.app.ui.activity.IdentifyVerifyActivity;
import com.welderia.android.app.ui.dialog.ConfirmListener;

final class IdentifyVerifyCallback implements ConfirmListener {
    final Context context;

    IdentifyVerifyCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
        IdentifyVerifyActivity.start(context, context.getClass().getSimpleName());
    }
}
