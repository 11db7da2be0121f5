/*
 * Connects BillAlreadyPayView's three annotated fields to the views of its inflated layout and
 * clears them on unbind; ButterKnife.bind in that view's constructor creates it.
 */
package com.welderia.android.app.ui.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.android.app.R;

public class BillAlreadyPayView_ViewBinding implements Unbinder {
  private BillAlreadyPayView target;

  public BillAlreadyPayView_ViewBinding(BillAlreadyPayView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so a layout mismatch fails at construction.
    target.alreadyPayList = Utils.findRequiredViewAsType(source, R.id.bill_already_pay_list, "field 'alreadyPayList'", ListView.class);
    target.vsNoBill = Utils.findRequiredViewAsType(source, R.id.vs_no_bill, "field 'vsNoBill'", ViewStub.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshHelper.class);
  }

  @Override
  public void unbind() {
    BillAlreadyPayView target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alreadyPayList = null;
    target.vsNoBill = null;
    target.srlRefresh = null;
  }
}
