/*
 * Modal dialog that can be closed neither by outside taps nor by the back key; its confirm button
 * only notifies the ConfirmListener.
 */
package com.welderia.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.welderia.android.app.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class VerifyDialog extends Dialog {

    private ConfirmListener listener;

    public VerifyDialog(Context context) {
        super(context, R.style.TranslucentDialog);
        setContentView(R.layout.dialog_verify);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    @Override
    public void onBackPressed() {
        // disabled
    }

    @OnClick(R.id.confirm)
    void onButtonClick() {
        // Does not dismiss; closing is up to the listener or caller, and with no listener the
        // click does nothing.
        if (listener != null) listener.onConfirm();
    }

}
