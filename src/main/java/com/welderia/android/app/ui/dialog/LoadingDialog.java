/*
 * Dialog themed with LoadingDialogTheme that shows the dialog_loading layout as soon as it is
 * constructed.
 */
package com.welderia.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.welderia.android.app.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.dialog_loading);
    }
}
