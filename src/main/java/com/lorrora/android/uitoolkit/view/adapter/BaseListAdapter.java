package com.lorrora.android.uitoolkit.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over dataList: a row view is made once per view type by createItemView, its
 * holder by createViewHolder (kept in the view's tag), and each reuse binds the row's item.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> dataList;

    public BaseListAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public abstract View createItemView(Context context, int viewType);

    public abstract BaseViewHolder<T> createViewHolder(View view, int viewType);

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        // There is no null check here; this is reached only for positions below getCount, which is
        // 0 when dataList is null.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow items when the list is reordered.
        return position;
    }

    /**
     * Subclasses use view types 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        // getItemViewType must stay within 0 and 1 for ListView's view recycling; BaseAdapter's
        // default of 0 fits that range.
        return 2;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BaseViewHolder<T> holder;
        if (view == null) {
            // The view type matters only on creation; ListView hands back a convertView of the
            // same type for reuse.
            int viewType = getItemViewType(position);
            view = createItemView(context, viewType);
            holder = createViewHolder(view, viewType);
            view.setTag(holder);
        } else {
            holder = (BaseViewHolder<T>) view.getTag();
        }
        // The holder is null when createViewHolder returned null; the row is then shown without
        // binding.
        if (holder != null) {
            holder.bind(getItem(position), position);
        }
        return view;
    }
}
