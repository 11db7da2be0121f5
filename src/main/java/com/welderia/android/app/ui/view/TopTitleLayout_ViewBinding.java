/*
 * ButterKnife binding that looks up the title bar's five required child views by id and assigns
 * them to its fields. unbind clears all five fields along with the stored target.
 */
package com.welderia.android.app.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.android.app.R;

public class TopTitleLayout_ViewBinding implements Unbinder {
  private TopTitleLayout target;

  public TopTitleLayout_ViewBinding(TopTitleLayout target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type. The
    // quoted field name identifies the field in that error.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.ivTopRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_top_right_icon, "field 'ivTopRightIcon'", ImageView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.ivPointLeft = Utils.findRequiredViewAsType(source, R.id.iv_point_left, "field 'ivPointLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopTitleLayout target = this.target;
    // A second unbind throws, since the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.ivTopBack = null;
    target.ivTopRightIcon = null;
    target.tvTopRight = null;
    target.ivPointLeft = null;
  }
}
