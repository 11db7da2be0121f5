/*
 * Fluent builder for TipDialog: setters store values and return this, and build copies them into a
 * new dialog. setContext is required; other values may stay null or default.
 */
package com.welderia.android.app.ui.dialog;

import android.content.Context;

public class TipDialogBuilder {

    private String positiveText;

    private String negativeText;

    private String message;

    /**
     * Defaults to true, so the negative button shows unless setShowCancelButton(false) is called.
     */
    private boolean showCancelButton = true;

    private ButtonListener positiveListener, negativeListener;

    private Context context;

    /**
     * Fails fast without a context. Fields are copied before setupButtons, which reads
     * showCancelButton. Example:
     * setContext(ctx).setMessage(msg).setShowCancelButton(false).build() yields a one-button
     * dialog. The builder is not reset, so calling build twice gives two dialogs with identical
     * settings.
     */
    public TipDialog build() {
        if (context == null)
            throw new IllegalStateException("with(Context context) must be called before build a tipDialog");
        final TipDialog dialog = new TipDialog(context);
        dialog.positiveListener = positiveListener;
        dialog.negativeListener = negativeListener;
        dialog.positiveButton.setText(positiveText);
        dialog.negativeButton.setText(negativeText);
        dialog.messageView.setText(message);
        dialog.showCancelButton = showCancelButton;
        dialog.setupButtons();
        return dialog;
    }

    /**
     * The only setter build requires; without it build throws IllegalStateException.
     */
    public TipDialogBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public TipDialogBuilder setPositiveListener(ButtonListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public TipDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public TipDialogBuilder setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
        return this;
    }

    public TipDialogBuilder setNegativeListener(ButtonListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public TipDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public TipDialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }
}
