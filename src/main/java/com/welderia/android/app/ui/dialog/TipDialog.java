/*
 * Confirmation dialog with a message and one or two buttons; TipDialogBuilder creates it, fills
 * texts, listeners and showCancelButton, then calls setupButtons. Each button click runs its
 * listener, if any, and then dismisses the dialog.
 */
package com.welderia.android.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welderia.android.app.R;

public class TipDialog extends Dialog implements View.OnClickListener {

    Button positiveButton, negativeButton;

    TextView messageView;

    ButtonListener negativeListener, positiveListener;

    /**
     * Read only by setupButtons, so changing it later has no effect until setupButtons runs again.
     */
    boolean showCancelButton;

    /**
     * Package-private so callers go through TipDialogBuilder, which also performs the required
     * setupButtons call.
     */
    TipDialog(Context context) {
        super(context, R.style.TranslucentDialog);
        setContentView(R.layout.dialog_tip);
        // Stretches the window to the full screen width in pixels; the following setAttributes
        // call is what applies the changed width.
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());
        positiveButton = (Button) findViewById(R.id.positive_button);
        negativeButton = (Button) findViewById(R.id.negative_button);
        messageView = (TextView) findViewById(R.id.message_tv);
    }

    /**
     * Must run after showCancelButton is set: when false the negative button and its divider are
     * both hidden, leaving a single positive button.
     */
    final void setupButtons() {
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        if (!showCancelButton) {
            negativeButton.setVisibility(View.GONE);
            findViewById(R.id.button_split).setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            findViewById(R.id.button_split).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees a showing dialog; with no listener
        // the click only dismisses.
        switch (v.getId()) {
            case R.id.positive_button:
                if (positiveListener != null) positiveListener.onClick(this);
                dismiss();
                break;
            case R.id.negative_button:
                if (negativeListener != null) negativeListener.onClick(this);
                dismiss();
                break;
            default:
                break;
        }
    }
}
