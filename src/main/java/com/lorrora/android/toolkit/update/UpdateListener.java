/*
 * Receives which dialog button was pressed, along with the update it concerned.
 */
package com.lorrora.android.toolkit.update;

public interface UpdateListener {
    void onConfirm(UpdateInfo info);

    void onCancel(UpdateInfo info);
}
