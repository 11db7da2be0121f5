/*
 * ButterKnife binding for BillActivity. The constructor fills the five view fields from the source
 * view and wires the finish button to BillFinishClick, and unbind undoes both. Each lookup goes
 * through the findRequired helpers, which fail with the quoted field or method name when the id is
 * missing or has the wrong type. target doubles as the bound flag, so unbind can run only once.
 */
package com.welderia.android.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.android.app.R;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;
    /**
     * Kept so unbind can remove the click listener installed in the constructor.
     */
    private View clickFinishView;

    public BillActivity_ViewBinding(final BillActivity target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.bill_tabs, "field 'tabLayout'", TabLayout.class);
        target.billPager = Utils.findRequiredViewAsType(source, R.id.bill_pager, "field 'billPager'", ViewPager.class);
        target.vsError = Utils.findRequiredViewAsType(source, R.id.vs_bill_error, "field 'vsError'", ViewStub.class);
        target.billContent = Utils.findRequiredViewAsType(source, R.id.bill_content, "field 'billContent'", LinearLayout.class);
        target.vsNoBill = Utils.findRequiredViewAsType(source, R.id.vs_no_bill, "field 'vsNoBill'", ViewStub.class);
        View view = Utils.findRequiredView(source, R.id.btn_finish, "method 'clickFinish'");
        this.clickFinishView = view;
        view.setOnClickListener(new BillFinishClick(this, target));
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind reach the exception above.
        this.target = null;
        target.tabLayout = null;
        target.billPager = null;
        target.vsError = null;
        target.billContent = null;
        target.vsNoBill = null;
        this.clickFinishView.setOnClickListener(null);
        this.clickFinishView = null;
    }
}
