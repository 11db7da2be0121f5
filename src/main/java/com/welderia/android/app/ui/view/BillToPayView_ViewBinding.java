/*
 * Binds BillToPayView's eight view fields to its layout and attaches click listeners to the
 * select-all control and the pay button. The two clickable views are also kept here so unbind can
 * detach their listeners after clearing every field; a second unbind throws.
 */
package com.welderia.android.app.ui.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.android.app.R;

public class BillToPayView_ViewBinding implements Unbinder {
  private BillToPayView target;

  private View rbSelectAllView;
  private View payNowView;

  public BillToPayView_ViewBinding(final BillToPayView target, View source) {
    this.target = target;

    target.contractList = Utils.findRequiredViewAsType(source, R.id.contract_list, "field 'contractList'", ListView.class);
    // Looked up once as a plain View and then cast, because the same view also receives the click
    // listener; the description names both the field and the method, so a missing id reports both.
    View rbSelectAllView = Utils.findRequiredView(source, R.id.rb_select_all, "field 'rbSelectAll' and method 'selectAll'");
    target.rbSelectAll = Utils.castView(rbSelectAllView, R.id.rb_select_all, "field 'rbSelectAll'", TextView.class);
    this.rbSelectAllView = rbSelectAllView;
    // The listener is built with both this binding and the target view.
    rbSelectAllView.setOnClickListener(new SelectAllClickListener(this,target));
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    View payNowView = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'payRentNow'");
    target.btnPayNow = Utils.castView(payNowView, R.id.btn_pay_now, "field 'btnPayNow'", TextView.class);
    this.payNowView = payNowView;
    payNowView.setOnClickListener(new PayRentClickListener(this,target));
    target.vsNoBill = Utils.findRequiredViewAsType(source, R.id.vs_no_bill, "field 'vsNoBill'", ViewStub.class);
    target.llPayContent = Utils.findRequiredViewAsType(source, R.id.ll_pay_content, "field 'llPayContent'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshHelper.class);
    target.tvOverdueMoney = Utils.findRequiredViewAsType(source, R.id.tv_overdue_money, "field 'tvOverdueMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    BillToPayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractList = null;
    target.rbSelectAll = null;
    target.tvTotalAmount = null;
    target.btnPayNow = null;
    target.vsNoBill = null;
    target.llPayContent = null;
    target.srlRefresh = null;
    target.tvOverdueMoney = null;

    // Removing the listeners drops the views' references to them, and with it their path to the
    // target, after the fields are already cleared.
    rbSelectAllView.setOnClickListener(null);
    rbSelectAllView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
