package com.welderia.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.welderia.android.app.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        // Fixed style resource id.
        super(context, 2131296476);
        setContentView(R.layout.dialog_loading);
    }
}
