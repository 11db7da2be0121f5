/*
 * Shows the unpaid bills with row selection, a select-all control, a total and a pay button,
 * inside a pull-to-refresh layout. A BillToPayPresenter holds the bill logic: it decides whether
 * rows are selectable, flattens the unpaid groups into list entries, toggles select-all and
 * computes the selected total. The adapter and this view share the unpaidBills list, so later
 * loads refill it in place and only notify the adapter. The newest BillEntity is kept in entity,
 * which select-all and the total both read.
 */
package com.welderia.android.app.ui.view;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.data.model.IBillEntity;
import com.welderia.android.app.helper.ActionThrottler;
import com.welderia.android.app.presenter.BillToPayPresenter;
import com.welderia.android.app.ui.activity.BillActivity;
import com.welderia.android.app.ui.adapter.BillSelectableAdapter;
import com.lorrora.android.toolkit.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表（尚未支出账单）
 */
public class BillToPayView implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.contract_list)
    ListView contractList;
    @BindView(R.id.rb_select_all)
    TextView rbSelectAll;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.btn_pay_now)
    TextView btnPayNow;
    @BindView(R.id.vs_no_bill)
    ViewStub vsNoBill;
    @BindView(R.id.ll_pay_content)
    LinearLayout llPayContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshHelper srlRefresh;
    @BindView(R.id.tv_overdue_money)
    TextView tvOverdueMoney;

    /**
     * ListView展示的列表元素
     */
    private List<IBillEntity> unpaidBills = new ArrayList<>();
    /**
     * 账单Adapter
     */
    private BillSelectableAdapter billAdapter;
    /**
     * Read once from hasMultipleBills when the list is set up and passed to the adapter
     * constructor.
     */
    private boolean selectable;

    private View contentView;
    private Activity activity;
    /**
     * 实体类
     */
    BillEntity entity;
    /**
     * Created once per view and used for every load, total and select-all.
     */
    BillToPayPresenter selector;

    private BillToPayPresenter createSelector(Activity activity) {
        return new BillToPayPresenter(activity);
    }

    public BillToPayView(Activity activity, BillEntity billEntity) {
        this.entity = billEntity;
        this.activity = activity;
        this.selector = createSelector(activity);

        contentView = View.inflate(activity, R.layout.view_bill_to_pay, null);
        ButterKnife.bind(this, contentView);

        srlRefresh.setOnRefreshListener(this);
        setupContractList(activity, billEntity);
        updateSelectAllState(billEntity);
    }


    /**
     * selectable must be read before the adapter is built, because the adapter takes it only at
     * construction.
     */
    private void setupContractList(Activity activity, BillEntity billEntity) {
        selectable = selector.hasMultipleBills(billEntity);
        // Cleared first so that a second call, from refresh after an empty first load, does not
        // append to old entries.
        unpaidBills.clear();
        List<IBillEntity> bills = selector.flattenBills(billEntity.getData().getUnpaid());
        unpaidBills.addAll(bills);
        // If the list is empty, no adapter is created, and billAdapter stays null.
        if (showEmptyState(unpaidBills)) {
            return;
        }
        // When the data allows no selection the control starts unselected; updateSelectAllState
        // then disables it too.
        if (!billEntity.getData().canSelect()) {
            rbSelectAll.setSelected(false);
        }

        billAdapter = new BillSelectableAdapter(activity, unpaidBills, selectable);
        contractList.setAdapter(billAdapter);
        billAdapter.setDataChangedListener(new BillAmountListener(this));
    }

    private boolean showEmptyState(List<IBillEntity> unpaidBills) {
        // Besides showing the stub with its two tip texts, an empty list hides the pay bar, and
        // only refresh shows it again.
        boolean emptyState = ListUtils.isEmpty(unpaidBills);
        if (emptyState) {
            vsNoBill.setVisibility(View.VISIBLE);
            // Found only after the stub is made visible, since that call inflates the stub's
            // layout.
            TextView tvNoBillTip = (TextView) contentView.findViewById(R.id.tv_no_bill_tip);
            tvNoBillTip.setText("您没有待交租金账单");

            TextView tvSubTip = (TextView) contentView.findViewById(R.id.tv_sub_tip);
            tvSubTip.setText("生活还是轻松惬意呢~");

            llPayContent.setVisibility(View.GONE);
        }
        return emptyState;
    }

    private void updateSelectAllState(BillEntity billEntity) {
        // Only the enabled state changes here; the selected state is set in setupContractList and
        // by taps.
        if (!billEntity.getData().canSelect()) {
            rbSelectAll.setEnabled(false);
        } else {
            rbSelectAll.setEnabled(true);
        }
    }

    /**
     * 刷新账单
     *
     * @param billEntity 最新账单数据
     */
    public void refresh(BillEntity billEntity) {
        // The spinner stops before the data is checked, so an empty result also ends it.
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }

        // Replaced before the list is refilled, so getTotalAmount and selectAll read the newest
        // data.
        entity = billEntity;
        unpaidBills.clear();
        List<IBillEntity> bills = selector.flattenBills(billEntity.getData().getUnpaid());
        unpaidBills.addAll(bills);
        if (showEmptyState(unpaidBills)) {
            return;
        }
        // The adapter still holds unpaidBills, so refilling that list in place and notifying is
        // enough. If the first load was empty no adapter exists yet, so the list is set up now.
        // An earlier empty load left the stub over the list and the pay bar hidden: undo both.
        vsNoBill.setVisibility(View.GONE);
        llPayContent.setVisibility(View.VISIBLE);
        if (billAdapter == null) {
            setupContractList(activity, billEntity);
        } else {
            billAdapter.notifyDataSetChanged();
        }
        updateSelectAllState(billEntity);
    }

    @Override
    public void onRefresh() {
        // A pull asks a hosting BillActivity to reload with true and 0; with any other host
        // nothing reloads.
        if (activity instanceof BillActivity) {
            ((BillActivity) activity).loadBills(true, 0);
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 选中账单的总金额
     *
     * @return
     */
    public double getTotalAmount() {
        // The result follows the entity from the latest refresh and the current state of the
        // select-all control.
        return selector.calculateTotalAmount(entity, rbSelectAll);
    }

    @OnClick(R.id.btn_pay_now)
    void payRentNow() {
        // A BillPayAction for this view goes through ActionThrottler.runThrottled instead of
        // running directly on the tap.
        ActionThrottler.runThrottled(new BillPayAction(this));
    }

    //全选
    @OnClick(R.id.rb_select_all)
    void selectAll() {
        // When selection is allowed the presenter toggles it and the rows redraw; otherwise only
        // the control's selected look flips and the adapter is not notified.
        if (entity.getData().canSelect()) {
            selector.toggleSelectAll(rbSelectAll, entity);
            billAdapter.notifyDataSetChanged();
        } else {
            rbSelectAll.setSelected(!rbSelectAll.isSelected());
        }
    }
}
