/*
 * Binds the personal centre's views to a UserCenterActivity and wires four click targets: name,
 * avatar, logout button and back button. The name and avatar views serve as both fields and click
 * targets, so each is looked up once, cast into the field and given a listener. Every clicked view
 * is kept so that unbind can remove its listener. unbind nulls all eight fields it set and may be
 * called only once.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.android.app.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
    private UserCenterActivity target;

    private View finishView;
    private View logoutView;
    private View nameView;
    private View avatarView;

    public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
        this.target = target;

        View view;
        // One required lookup serves both the field and the click method, and its description
        // names both so that a failure points at either use.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'nameVerify'");
        // castView throws with the field description if the view is not a TextView.
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        nameView = view;
        // A name tap calls nameVerify, which goes through the same identity check as an avatar
        // tap.
        view.setOnClickListener(new UserCenterNameVerifyClick(this, target));
        view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'ivUserVerfiy'");
        target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
        avatarView = view;
        // An avatar tap calls ivUserVerfiy.
        view.setOnClickListener(new UserCenterVerifyClick(this, target));
        // The remaining fields are pure lookups with no listeners, so there is nothing to keep for
        // them.
        target.tvRentRange = Utils.findRequiredViewAsType(source, R.id.tv_rent_range, "field 'tvRentRange'", TextView.class);
        target.labelList = Utils.findRequiredViewAsType(source, R.id.label_list, "field 'labelList'", ListView.class);
        target.vsError = Utils.findRequiredViewAsType(source, R.id.vs_error, "field 'vsError'", ViewStub.class);
        target.userContent = Utils.findRequiredViewAsType(source, R.id.user_content, "field 'userContent'", LinearLayout.class);
        target.tvRentRangeLastest = Utils.findRequiredViewAsType(source, R.id.tv_rent_range_lastest, "field 'tvRentRangeLastest'", TextView.class);
        target.tvRentTitle = Utils.findRequiredViewAsType(source, R.id.tv_rent_title, "field 'tvRentTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_logout, "method 'logout'");
        logoutView = view;
        // Logout and back are method-only bindings, so no activity field is set for them.
        view.setOnClickListener(new UserCenterLogoutButtonClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'clickFinish'");
        finishView = view;
        // finishView is the last view assigned, and unbind needs all four view fields to be
        // non-null.
        view.setOnClickListener(new UserCenterFinishClick(this, target));
    }

    @Override
    public void unbind() {
        UserCenterActivity target = this.target;
        // After the first unbind, target is null, so a repeat call throws here.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvUserName = null;
        target.ivUser = null;
        target.tvRentRange = null;
        target.labelList = null;
        target.vsError = null;
        target.userContent = null;
        target.tvRentRangeLastest = null;
        target.tvRentTitle = null;

        // Listeners are removed in the same order their views were bound.
        this.nameView.setOnClickListener(null);
        this.nameView = null;
        this.avatarView.setOnClickListener(null);
        this.avatarView = null;
        this.logoutView.setOnClickListener(null);
        this.logoutView = null;
        this.finishView.setOnClickListener(null);
        this.finishView = null;
    }
}
