package com.welderia.android.app.ui.adapter;

/**
 * Called after BillSelectableAdapter refreshes, so the selection shown in the list can be reread.
 */
public interface OnDataChangedListener {

    /**
     * notify callback that data set has been changed
     */
    void onDataChanged();


}
