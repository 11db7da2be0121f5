package com.welderia.android.app.ui.view;

/**
 * Receives the page title as a plain string.
 */
public interface TitleListener {
    void onTitleReceived(String title);
}
