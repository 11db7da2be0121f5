/*
 * Button listener that starts IdentifyVerifyActivity with the simple class name of the context it
 * was built with; it receives the clicked dialog but does not dismiss it.
 */
package com.welderia.android.app.helper;

import android.app.Dialog;
import android.content.Context;

import com.welderia.android.app.ui.activity.IdentifyVerifyActivity;
import com.welderia.android.app.ui.dialog.ButtonListener;

final class IdentifyVerifyDialogCallback implements ButtonListener {
    final Context context;

    IdentifyVerifyDialogCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(Dialog dialog) {
        IdentifyVerifyActivity.start(context, context.getClass().getSimpleName());
    }
}
