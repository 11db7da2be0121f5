/*
 * Argument-free callback that VerifyDialog calls when its confirm button is clicked.
 */
package com.welderia.android.app.ui.dialog;

public interface ConfirmListener {
    void onConfirm();
}
