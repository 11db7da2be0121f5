/*
 * List adapter over a flat sequence of contract headers and their bill rows. Header rows get
 * UnpaidBillViewHolder and bill rows get BillItemViewHolder. Both holders receive this adapter and
 * call notifyDataSetChanged after a selection change. Here that call also fires the optional
 * OnDataChangedListener, so an outside screen learns of every selection change.
 */
package com.welderia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.IBillEntity;
import com.lorrora.android.uitoolkit.view.adapter.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.adapter.BaseViewHolder;

import java.util.List;

/**
 * Unpaid-bill list: TYPE_CONTRACT_ID is a contract header, TYPE_RENT a bill row; other types get no
 * view and no holder.
 */
public class BillSelectableAdapter extends BaseListAdapter<IBillEntity> {
    /**
     * Passed only to header holders, where it shows or hides the select-all control; bill-row
     * holders never receive it.
     */
    private boolean selectable;
    private OnDataChangedListener dataChangedListener;

    public BillSelectableAdapter(Context context, List<IBillEntity> datas, boolean selectable) {

        super(context, datas);
        this.selectable = selectable;
    }


    @Override
    public View createItemView(Context ctx, int viewType) {
        View view = null;
        if (viewType == IBillEntity.TYPE_RENT)
            view = View.inflate(ctx, R.layout.view_bills_scheme, null);
        if (viewType == IBillEntity.TYPE_CONTRACT_ID)
            view = View.inflate(ctx, R.layout.view_unpaid_bill, null);


        return view;
    }

    @Override
    public BaseViewHolder<IBillEntity> createViewHolder(View itemView, int viewType) {
        BaseViewHolder<IBillEntity> holder = null;
        if (viewType == IBillEntity.TYPE_CONTRACT_ID) {
            holder = new UnpaidBillViewHolder(itemView, viewType, selectable, context, this);
        }
        if (viewType == IBillEntity.TYPE_RENT) {
            holder = new BillItemViewHolder(this, itemView, viewType, context);
        }
        return holder;
    }


    /**
     * Keeps one listener: a later call replaces it, and null turns notification off.
     */
    public void setDataChangedListener(OnDataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null list defaults to TYPE_CONTRACT_ID; a null item throws here, unlike BillListAdapter.
        return dataList == null ? IBillEntity.TYPE_CONTRACT_ID : dataList.get(position).getType();
    }

    @Override
    public void notifyDataSetChanged() {
        // The base notification runs first, so the listener fires after the list has been asked to
        // redraw.
        super.notifyDataSetChanged();
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }
}
