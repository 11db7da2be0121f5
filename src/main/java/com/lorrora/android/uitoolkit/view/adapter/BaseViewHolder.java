package com.lorrora.android.uitoolkit.view.adapter;

import android.view.View;

/**
 * Holds the views of one list row (kept in the row view's tag by BaseListAdapter) and shows an item in them.
 */
public abstract class BaseViewHolder<T> {
    public final View itemView;
    public final int viewType;

    public BaseViewHolder(View itemView, int viewType) {
        this.itemView = itemView;
        this.viewType = viewType;
    }

    /**
     * Called on every getView, including reused rows, so it must set every view of the row afresh.
     */
    public abstract void bind(T item, int position);
}
