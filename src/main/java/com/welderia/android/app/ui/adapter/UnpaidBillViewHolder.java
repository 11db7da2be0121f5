/*
 * Binds a contract header in the unpaid list and drives its select-all control. bind stores the
 * group, then updateLayout shows or hides the control, adjusts the title margin and, when
 * something can be selected, syncs the control from the bills. A click goes through
 * UnpaidClickListener to toggleSelectAll. That method flips the bills and the group flag, then
 * redraws through the adapter, which rebinds this header and resyncs the control.
 */
package com.welderia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.data.model.IBillEntity;
import com.lorrora.android.uitoolkit.view.adapter.BaseViewHolder;

import java.util.List;

/**
 * 待付款账单的viewholder
 */

public class UnpaidBillViewHolder extends BaseViewHolder<IBillEntity> {
    private TextView titleView;
    private TextView contractNoView;
    /**
     * Package-private so that UnpaidClickListener can check its visibility.
     */
    TextView selectAllView;     //全选按钮
    private BaseAdapter adapter;
    boolean selectable;
    private View divider;
    private Context context;
    /**
     * Set in bind; toggleSelectAll and the sync helpers read it, so they require bind to have run.
     */
    private BillEntity.DataBean.UnpaidBean unpaidBill;


    public UnpaidBillViewHolder(View itemView, int viewType, boolean selectable, Context context, BaseAdapter adapter) {
        super(itemView, viewType);
        this.selectable = selectable;
        this.context = context;
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.title_view);
        contractNoView = (TextView) itemView.findViewById(R.id.contract_no_view);
        selectAllView = (TextView) itemView.findViewById(R.id.check_btn);
        divider = itemView.findViewById(R.id.divider);
        itemView.setOnClickListener(new UnpaidClickListener(this));
    }


    /**
     * toggle scheme selected state
     */

    final void toggleSelectAll() {
        List<BillEntity.DataBean.UnpaidBean.BillsBean> bills = unpaidBill.getBills();
        // Every bill, including those that cannot be selected, gets the opposite of the group
        // flag. The flag is flipped only after the loop, so each iteration reads the same value.
        for (int i = 0, len = bills.size(); i < len; i++) {
            bills.get(i).setChecked(!unpaidBill.isSelected());
        }
        unpaidBill.setSelected(!unpaidBill.isSelected());
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否含有可以选中的计划
     */
    private boolean canSelectAny() {
        List<BillEntity.DataBean.UnpaidBean.BillsBean> bills = unpaidBill.getBills();
        for(int i = 0, count = bills.size(); i<count; i++) {
            if (bills.get(i).canSelect()) {
                return true;
            }
        }
        return false;
    }

    private void syncSelectAll() {
        List<BillEntity.DataBean.UnpaidBean.BillsBean> bills = unpaidBill.getBills();
        // True only if at least one selectable bill exists and every selectable bill is selected;
        // bills that cannot be selected are ignored. For [unselectable, selected], the result is
        // true. For [selected, unselectable, unselected], the loop breaks at the third bill with
        // false.
        boolean isAllSelected = false;
        for (int i = 0, count = bills.size(); i < count; i++) {
            BillEntity.DataBean.UnpaidBean.BillsBean bill = bills.get(i);
            if (!bill.canSelect()) {
                continue;
            }
            if (bill.isSelected()) {
                isAllSelected = true;
            } else {
                isAllSelected = false;
                break;
            }
        }
        unpaidBill.setSelected(isAllSelected);
        selectAllView.setSelected(isAllSelected);
    }

    private void updateLayout() {
        if (selectable) {
            selectAllView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            // 6dp and 10dp are converted to pixels by screen density; at density 3.0 that gives
            // 18px and 30px.
            lp.leftMargin = (int) (6 * context.getResources().getDisplayMetrics().density);
            titleView.setLayoutParams(lp);
        } else {
            selectAllView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            lp.leftMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
            titleView.setLayoutParams(lp);
        }

        // The control is disabled when the list is not selectable or no bill can be selected. Only
        // the enabled case resyncs, so a disabled control keeps whatever selected state it had
        // before.
        if (!canSelectAny() || !selectable) {
            selectAllView.setEnabled(false);
        } else {
            selectAllView.setEnabled(true);
            syncSelectAll();
        }
    }


    @Override
    public void bind(IBillEntity viewModel, int pos) {
        // Assumes only TYPE_CONTRACT_ID rows reach this holder; a different model throws
        // ClassCastException.
        unpaidBill = (BillEntity.DataBean.UnpaidBean) viewModel;
        divider.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
        contractNoView.setText(unpaidBill.getContract_no());
        updateLayout();
    }


}
