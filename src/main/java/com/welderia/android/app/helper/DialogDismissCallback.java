/*
 * Button listener that dismisses the clicked dialog through DialogUtils with the context it was
 * built with; DeepLinkRouter uses it for the positive button of the verification prompt.
 */
package com.welderia.android.app.helper;

import android.app.Dialog;
import android.content.Context;

import com.welderia.android.app.ui.dialog.ButtonListener;
import com.lorrora.android.toolkit.utils.DialogUtils;

final class DialogDismissCallback implements ButtonListener {
    final Context context;

    DialogDismissCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(Dialog dialog) {
        DialogUtils.dismissDialog(context, dialog);
    }
}
