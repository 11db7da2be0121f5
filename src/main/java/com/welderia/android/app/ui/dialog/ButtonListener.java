/*
 * Callback for one dialog button, receiving the dialog that was clicked.
 */
package com.welderia.android.app.ui.dialog;

import android.app.Dialog;

/**
 * 对话框的按钮监听器
 */

public interface ButtonListener {
    void onClick(Dialog dialog);
}
