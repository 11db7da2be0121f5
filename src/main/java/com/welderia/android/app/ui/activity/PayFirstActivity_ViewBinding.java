/*
 * Binds the first-payment screen's labels, error stub and content layout to a PayFirstActivity. It
 * also wires the back button to clickFinish and the pay button to payFirst. Both clicked views are
 * kept as fields so that unbind can remove their listeners. unbind nulls every field it set and
 * may be called only once.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.android.app.R;

public class PayFirstActivity_ViewBinding implements Unbinder {
    private PayFirstActivity target;

    private View finishView;
    private View payFirstView;

    public PayFirstActivity_ViewBinding(final PayFirstActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted description if the id is missing or the view
        // is of another type.
        target.tvContractId = Utils.findRequiredViewAsType(source, R.id.tv_contract_id, "field 'tvContractId'", TextView.class);
        target.tvFirstRent = Utils.findRequiredViewAsType(source, R.id.tv_first_rent, "field 'tvFirstRent'", TextView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.tvDownPayment = Utils.findRequiredViewAsType(source, R.id.tv_down_payment, "field 'tvDownPayment'", TextView.class);
        target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'tvPartner'", TextView.class);
        target.vsError = Utils.findRequiredViewAsType(source, R.id.vs_error, "field 'vsError'", ViewStub.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'clickFinish'");
        finishView = view;
        // The back and pay listeners each hold this binding and the target until unbind clears
        // them.
        view.setOnClickListener(new PayFirstFinishClick(this, target));
        view = Utils.findRequiredView(source, R.id.bt_pay_first, "method 'payFirst'");
        payFirstView = view;
        // payFirstView must be assigned before unbind runs, because unbind dereferences it without
        // a null check.
        view.setOnClickListener(new PayFirstPayClick(this, target));
    }

    @Override
    public void unbind() {
        PayFirstActivity target = this.target;
        if(target == null) {
            // After the first unbind, target is null, so a repeat call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvContractId = null;
        target.tvFirstRent = null;
        target.tvDeposit = null;
        target.tvDownPayment = null;
        target.tvPartner = null;
        target.vsError = null;
        target.llContent = null;

        // Listeners are removed before the view fields are cleared, so the activity is no longer
        // reachable from the views.
        this.finishView.setOnClickListener(null);
        this.finishView = null;
        this.payFirstView.setOnClickListener(null);
        this.payFirstView = null;
    }
}
