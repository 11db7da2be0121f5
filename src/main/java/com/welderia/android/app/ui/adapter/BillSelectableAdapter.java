package com.welderia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.IBillEntity;
import com.lorrora.android.uitoolkit.view.adapter.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.adapter.BaseViewHolder;

import java.util.List;

/**
 * Unpaid-bill list: type 0 is a contract header, type 1 a bill row; other types get no view and no
 * holder.
 */
public class BillSelectableAdapter extends BaseListAdapter<IBillEntity> {
    private boolean selectable;
    private OnDataChangedListener dataChangedListener;

    public BillSelectableAdapter(Context context, List<IBillEntity> datas, boolean selectable) {

        super(context, datas);
        this.selectable = selectable;
    }


    @Override
    public View createItemView(Context ctx, int viewType) {
        View view = null;
        if (viewType == 1)
            view = View.inflate(ctx, R.layout.view_bills_scheme, null);
        if (viewType == 0)
            view = View.inflate(ctx, R.layout.view_unpaid_bill, null);


        return view;
    }

    @Override
    public BaseViewHolder<IBillEntity> createViewHolder(View itemView, int viewType) {
        BaseViewHolder<IBillEntity> holder = null;
        if (viewType == 0) {
            // Holders get this adapter so their toggles refresh the whole list.
            holder = new UnpaidBillViewHolder(itemView, viewType, selectable, context, this);
        }
        if (viewType == 1) {
            holder = new BillItemViewHolder(this, itemView, viewType, context);
        }
        return holder;
    }


    public void setDataChangedListener(OnDataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null list defaults to 0; a null item throws here, unlike BillListAdapter.
        return dataList == null ? 0 : dataList.get(position).getType();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }
}
