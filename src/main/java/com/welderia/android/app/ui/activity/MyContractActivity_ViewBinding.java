/*
 * Binds the contract list screen's views to a MyContractActivity and wires its back button to
 * clickFinish. unbind reverses this. The constructor fills the activity's fields from the source
 * view and keeps the clicked view so that unbind can detach its listener, and unbind may be called
 * only once.
 */
package com.welderia.android.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.android.app.R;
import com.welderia.android.app.ui.view.SwipeRefreshHelper;

public class MyContractActivity_ViewBinding implements Unbinder {
    private MyContractActivity target;

    private View finishView;

    public MyContractActivity_ViewBinding(final MyContractActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted description if the id is missing or the view
        // is not of the given type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recyclerView'", RecyclerView.class);
        target.vsError = Utils.findRequiredViewAsType(source, R.id.vs_error, "field 'vsError'", ViewStub.class);
        target.vsEmpty = Utils.findRequiredViewAsType(source, R.id.vs_empty, "field 'vsEmpty'", ViewStub.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'srlRefresh'", SwipeRefreshHelper.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'clickFinish'");
        finishView = view;
        // The listener holds both this binding and the target, which is why unbind must clear it.
        view.setOnClickListener(new MyContractFinishClick(this, target));
    }

    @Override
    public void unbind() {
        MyContractActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.recyclerView = null;
        target.vsError = null;
        target.vsEmpty = null;
        target.srlRefresh = null;

        // Removing the listener drops its references to the binding and the activity.
        this.finishView.setOnClickListener(null);
        this.finishView = null;
    }
}
