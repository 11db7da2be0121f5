/*
 * Shows the paid bills as one flat list inside a pull-to-refresh layout. The constructor inflates
 * the layout, binds the views, registers itself as the refresh listener and fills the list from
 * the given BillEntity. A pull asks the hosting BillActivity to reload, and refresh takes new
 * data, rebuilds the list and stops the spinner. An empty result shows the no-bill stub instead of
 * the list.
 */
package com.welderia.android.app.ui.view;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.data.model.IBillEntity;
import com.welderia.android.app.ui.activity.BillActivity;
import com.welderia.android.app.ui.adapter.BillListAdapter;
import com.lorrora.android.toolkit.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表（已支付账单）
 */
public class BillAlreadyPayView implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.bill_already_pay_list)
    ListView alreadyPayList;
    @BindView(R.id.vs_no_bill)
    ViewStub vsNoBill;
    @BindView(R.id.srl_refresh)
    SwipeRefreshHelper srlRefresh;

    private Activity activity;
    private View contentView;

    public BillAlreadyPayView(Activity activity, BillEntity billEntity) {

        this.activity = activity;
        contentView = View.inflate(activity, R.layout.view_bill_already_pay, null);
        ButterKnife.bind(this, contentView);
        srlRefresh.setOnRefreshListener(this);
        updateBillList(billEntity);
    }

    /**
     * Each paid group is added followed directly by its own bills, so the adapter gets group and
     * bill entries in display order; for two groups holding three and zero bills the result is
     * [group 1, its 3 bills, group 2], five entries.
     */
    private List<IBillEntity> flattenBills(List<BillEntity.DataBean.PaidBean> paid) {
        List<IBillEntity> result = new ArrayList<>();
        int size = paid.size();
        for (int i = 0; i < size; i++) {
            BillEntity.DataBean.PaidBean paidBean = paid.get(i);
            result.add(paidBean);
            List<BillEntity.DataBean.PaidBean.BillsBeanX> paidBeanBills = paidBean.getBills();
            int billSize = paidBeanBills.size();
            for (int j = 0; j < billSize; j++) {
                result.add(paidBeanBills.get(j));
            }
        }
        return result;
    }
    private void updateBillList(BillEntity billEntity) {
        List<IBillEntity> paidBeanList = flattenBills(billEntity.getData().getPaid());
        // The no-bill stub shows only while the list is empty.
        if (ListUtils.isEmpty(paidBeanList)) {
            vsNoBill.setVisibility(View.VISIBLE);
            // Looked up only after the stub is made visible, because a ViewStub inflates its
            // layout, and with it this TextView, on that call.
            TextView tvNoBillTip = (TextView) contentView.findViewById(R.id.tv_no_bill_tip);
            tvNoBillTip.setText("无已付租金明细");
        } else {
            vsNoBill.setVisibility(View.GONE);
            // A new adapter is built on every non-empty update rather than the old one being
            // refreshed.
            BillListAdapter listAdapter = new BillListAdapter(activity, paidBeanList);
            alreadyPayList.setAdapter(listAdapter);
        }

    }

    public void refresh(BillEntity billEntity) {
        updateBillList(billEntity);
        // The spinner is turned off only if it is running, after the list already shows the new
        // data.
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // With any host other than BillActivity a pull starts no reload; the to-pay view passes 0
        // where this one passes 1.
        if (activity instanceof BillActivity) {
            ((BillActivity) activity).loadBills(true, 1);
        }
    }

    public View getContentView() {
        return contentView;
    }
}
