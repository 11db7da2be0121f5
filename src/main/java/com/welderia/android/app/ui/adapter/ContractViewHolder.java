/*
 * Binds one contract row: address, lease text, contract number, a divider, a next-arrow when the
 * contract has a link, and a status badge. bind stores the contract so that ContractClickListener
 * can open its link. As a result, the arrow appears on exactly the rows that react to clicks.
 */
package com.welderia.android.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.ContractEntity;

public class ContractViewHolder extends RecyclerView.ViewHolder {
    Context context;
    private TextView addressView;
    private TextView leaseView;
    private TextView contractNoView;
    private View divider;
    private ImageView statusIcon;
    private String contractNo;
    ContractEntity.DataBean.ContractsBean contract;

    public ContractViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        divider = itemView.findViewById(R.id.divider);
        addressView = (TextView) itemView.findViewById(R.id.address_tv);
        leaseView = (TextView) itemView.findViewById(R.id.decode_tv);
        contractNoView = (TextView) itemView.findViewById(R.id.contract_no_tv);
        statusIcon = (ImageView) itemView.findViewById(R.id.iv_end);
        itemView.setOnClickListener(new ContractClickListener(this));
    }


    public void bind(ContractEntity.DataBean.ContractsBean bean, int pos) {
        contract = bean;
        // Position 0 hides the divider; every later row shows it.
        divider.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
        contractNo = bean.getContract_no();
        addressView.setText(bean.getAddress());
        leaseView.setText(bean.getLease());
        contractNoView.setText(bean.getContract_no());
        if (TextUtils.isEmpty(contract.getLink())) {
            contractNoView.setCompoundDrawables(null, null, null, null);
        } else {
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are sized
            // from the drawable's own minimum size.
            Drawable drawable = context.getResources().getDrawable(R.drawable.next_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            contractNoView.setCompoundDrawables(null, null, drawable, null);
        }
        // A non-empty status shows the icon, but only "finish" and "overdue" set an image. Any
        // other value keeps the view's current image, which on a recycled row may belong to an
        // earlier contract.
        if (!TextUtils.isEmpty(bean.getStatus_icon())) {
            statusIcon.setVisibility(View.VISIBLE);
            if (TextUtils.equals(bean.getStatus_icon(), "finish")) {
                statusIcon.setImageResource(R.drawable.contract_status_finish);
            } else if (TextUtils.equals(bean.getStatus_icon(), "overdue")) {
                statusIcon.setImageResource(R.drawable.contract_status_overdue);
            }
        } else {
            statusIcon.setVisibility(View.GONE);
        }
    }


}
