/*
 * Header row for a paid contract in the bill list, showing the contract number and hiding the
 * divider on the first position. The constructor also sets the title's left margin to zero once,
 * which needs the title's parent to give RelativeLayout params.
 */
package com.welderia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.data.model.IBillEntity;
import com.lorrora.android.uitoolkit.view.adapter.BaseViewHolder;

/**
 * Holder for a paid-contract header row; bind expects the item to be a
 * BillEntity.DataBean.PaidBean and throws ClassCastException otherwise.
 */
public class PaidBillViewHolder extends BaseViewHolder<IBillEntity> {
    private Context context;
    private TextView contractNoView;
    private View dividerView;
    private TextView titleView;

    public PaidBillViewHolder(Context context, View view, int viewType) {
        super(view, viewType);
        this.context = context;
        this.titleView = (TextView) view.findViewById(R.id.bill_paid_title);
        this.contractNoView = (TextView) view.findViewById(R.id.bill_paid_contract_no);
        this.dividerView = view.findViewById(R.id.bill_paid_divider);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.titleView.getLayoutParams();
        layoutParams.leftMargin = 0;
        // Setting the params again makes the margin change take effect in the next layout.
        this.titleView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(IBillEntity t, int position) {
        BillEntity.DataBean.PaidBean data = (BillEntity.DataBean.PaidBean) t;
        this.contractNoView.setText(data.getContract_no());
        // The first row never shows a divider above it.
        this.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
