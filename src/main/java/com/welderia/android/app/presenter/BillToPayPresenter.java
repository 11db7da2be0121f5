/*
 * Computes selection state and totals over a BillEntity's unpaid groups and sends the selected
 * bills for payment. Every method walks the same two levels, groups and then their bills, and a
 * bill counts only when it is both selectable and selected. flattenBills turns the groups into one
 * list for display. toggleSelectAll and calculateTotalAmount keep the select-all view in step with
 * the bills. submitPayment hands the reply to BillPaymentCallback.
 */
package com.welderia.android.app.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.welderia.android.app.network.api.client.ApiClient;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.data.model.IBillEntity;
import com.welderia.android.app.ui.activity.BillActivity;
import com.lorrora.android.toolkit.util.NumberUtils;
import com.lorrora.android.toolkit.utils.ListUtils;
import com.lorrora.android.toolkit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BillToPayPresenter {
    /**
     * Package-visible so that BillPaymentCallback can show toasts, start payment and hide loading
     * on it.
     */
    Activity activity;

    public BillToPayPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a comma-separated id string that ends in a comma, for example "11,12," when bills 11
     * and 12 are selectable and selected; an empty string means no bill qualified.
     */
    private String buildSelectedBillIds(BillEntity entity) {
        String billIds = "";
        List<BillEntity.DataBean.UnpaidBean> list = entity.getData().getUnpaid();
        for (int i = 0, size = list.size(); i < size; i ++) {
            BillEntity.DataBean.UnpaidBean unpaidBean = list.get(i);
            List<BillEntity.DataBean.UnpaidBean.BillsBean> bills = unpaidBean.getBills();
            for (int j = 0, billCount = bills.size(); j < billCount; j++) {
                BillEntity.DataBean.UnpaidBean.BillsBean bill = bills.get(j);
                billIds += bill.canSelect() && bill.isSelected() ? (bill.getBillId() + ",") : "";
            }
        }
        return billIds;
    }

    /**
     * Adds money plus any overdue fine for each selectable, selected bill, and marks selectAll as
     * selected only when no selectable bill is left unselected. Bills that cannot be selected
     * affect neither the sum nor the flag, so with no unpaid bills the sum is 0 and selectAll ends
     * up selected.
     */
    public double calculateTotalAmount(BillEntity entity, TextView selectAll) {
        double amount = 0d;
        boolean allSelected = true;
        List<BillEntity.DataBean.UnpaidBean> list = entity.getData().getUnpaid();
        for (int i = 0, size = list.size(); i < size; i ++) {
            BillEntity.DataBean.UnpaidBean unpaidBean = list.get(i);
            List<BillEntity.DataBean.UnpaidBean.BillsBean> bills = unpaidBean.getBills();
            for (int j = 0, billCount = bills.size(); j < billCount; j++) {
                BillEntity.DataBean.UnpaidBean.BillsBean bill = bills.get(j);
                // billAmount is reset for each bill, so a bill that is not selected adds zero.
                double billAmount = 0d;
                if (bill.canSelect() && bill.isSelected()) {
                    billAmount += NumberUtils.parseDouble(bill.getMoney());
                    if (bill.hasOverDue()) {
                        billAmount += NumberUtils.parseDouble(bill.getOverdueFine());
                    }
                }
                amount += billAmount;
                allSelected = bill.canSelect() && !bill.isSelected() ? false : allSelected;
            }
        }
        selectAll.setSelected(allSelected);
        return amount;
    }

    /**
     * Puts each group directly before its own bills, so group A with bills a1 and a2 gives A, a1,
     * a2, and links each bill back to its group through setParent.
     */
    public List<IBillEntity> flattenBills(List<BillEntity.DataBean.UnpaidBean> unpaidBeans) {
        List<IBillEntity> list = new ArrayList<>();
        for (int i = 0, size = unpaidBeans.size(); i < size; i ++) {
            BillEntity.DataBean.UnpaidBean unpaidBean = unpaidBeans.get(i);
            list.add(unpaidBean);
            List<BillEntity.DataBean.UnpaidBean.BillsBean> bills = unpaidBean.getBills();
            for (int j = 0, billCount = bills.size(); j < billCount; j++) {
                BillEntity.DataBean.UnpaidBean.BillsBean bill = bills.get(j);
                list.add(bill);
                bill.setParent(unpaidBean);
            }
        }
        return list;
    }

    /**
     * Flips the select-all view first, then applies its new state to every bill in every group,
     * selectable or not.
     */
    public void toggleSelectAll(TextView selectAll, BillEntity entity) {
        selectAll.setSelected(!selectAll.isSelected());
        List<BillEntity.DataBean.UnpaidBean> list = entity.getData().getUnpaid();
        for (int i = 0, size = list.size(); i < size; i ++) {
            BillEntity.DataBean.UnpaidBean unpaidBean = list.get(i);
            List<BillEntity.DataBean.UnpaidBean.BillsBean> bills = unpaidBean.getBills();
            for (int j = 0, billCount = bills.size(); j < billCount; j++) {
                bills.get(j).setChecked(selectAll.isSelected());
            }
        }
    }

    /**
     * Returns true only when there are at least two unpaid groups; bills inside one group are not
     * counted.
     */
    public boolean hasMultipleBills(BillEntity entity) {
        List<BillEntity.DataBean.UnpaidBean> list = entity.getData().getUnpaid();
        return !ListUtils.isEmpty(list) && list.size() > 1;
    }

    public void submitPayment(BillEntity entity) {
        String ids = buildSelectedBillIds(entity);
        // An empty id string means nothing is selected, so a toast asks the user to choose a bill
        // and no request is sent.
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show(activity, "请先选择账单，再进行支付");
        } else {
            if (activity instanceof BillActivity) {
                ((BillActivity) activity).showLoading();
            }
            // Drops the trailing comma before sending, so "11,12," becomes "11,12".
            ApiClient.getService().payBills(ids.substring(0, ids.length() - 1))
                    .enqueue(new BillPaymentCallback(this, activity));
        }
    }

    /**
     * Sums only the fines of selectable, selected, overdue bills, which are the same fines that
     * calculateTotalAmount adds into its total.
     */
    public double calculateOverdueFine(BillEntity entity) {
        double fine = 0d;
        List<BillEntity.DataBean.UnpaidBean> list = entity.getData().getUnpaid();
        for (int i = 0, size = list.size(); i < size; i ++) {
            BillEntity.DataBean.UnpaidBean unpaidBean = list.get(i);
            List<BillEntity.DataBean.UnpaidBean.BillsBean> bills = unpaidBean.getBills();
            for (int j = 0, billCount = bills.size(); j < billCount; j++) {
                BillEntity.DataBean.UnpaidBean.BillsBean bill = bills.get(j);
                if (!bill.canSelect()) {
                    continue;
                }
                if (bill.hasOverDue() && bill.isSelected()) {
                    fine += NumberUtils.parseDouble(bill.getOverdueFine());
                }
            }
        }
        return fine;
    }
}
