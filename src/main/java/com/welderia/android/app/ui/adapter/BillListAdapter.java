package com.welderia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.IBillEntity;
import com.lorrora.android.uitoolkit.view.adapter.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.adapter.BaseViewHolder;

import java.util.List;

/**
 * Row types: TYPE_CONTRACT_ID is a title row, TYPE_RENT a deadline row; any other type gets an empty
 * frame and no holder.
 */
public class BillListAdapter extends BaseListAdapter<IBillEntity> {


    public BillListAdapter(Context context, List<IBillEntity> datas) {
        super(context, datas);

    }

    @Override
    public View createItemView(Context context, int viewType) {
        View view;
        if (viewType == IBillEntity.TYPE_CONTRACT_ID) {
            view = View.inflate(context, R.layout.view_bill_title, null);
        } else if (viewType == IBillEntity.TYPE_RENT) {
           view = View.inflate(context, R.layout.view_bill_deadline_list, null);
        } else {
            view = new FrameLayout(context);
        }
        return view;
    }

    @Override
    public BaseViewHolder<IBillEntity> createViewHolder(View view, int viewType) {
        BaseViewHolder<IBillEntity> holder = null;
        if (viewType == IBillEntity.TYPE_CONTRACT_ID) {
            holder = new PaidBillViewHolder(context, view, viewType);
        } else if (viewType == IBillEntity.TYPE_RENT) {
            holder = new PaidBillItemViewHolder(view, viewType);
        }
        // Null for any other view type.
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or null item is treated as TYPE_CONTRACT_ID; an out-of-range position still throws.
        return dataList == null || dataList.get(position) == null ? IBillEntity.TYPE_CONTRACT_ID : dataList.get(position).getType();
    }
}
