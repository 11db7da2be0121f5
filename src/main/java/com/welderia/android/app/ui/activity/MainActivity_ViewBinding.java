/*
 * Connects MainActivity's four annotated view fields and its goBill and goUserCenter methods to
 * views in a given root. Each required view is looked up and cast, and debouncing click listeners
 * are attached to iv_close and iv_user_center. unbind clears the fields and listeners and throws
 * if called again.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.android.app.R;
import com.welderia.android.app.ui.view.CustomWebView;
import com.welderia.android.app.ui.view.SwipeRefreshHelper;
import com.welderia.android.app.ui.view.TopTitleLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the iv_close view, whose click opens bills here, so unbind can detach it.
   */
  private View billView;

  private View userCenterView;

  /**
   * A required id missing from the layout makes construction fail; the description string names
   * the member that needed it.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_main, "field 'webView'", CustomWebView.class);
    target.vsVerify = Utils.findRequiredViewAsType(source, R.id.vs_tips, "field 'vsVerify'", ViewStub.class);
    target.topTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'topTitleLayout'", TopTitleLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshHelper.class);
    // Neither clickable view backs a field, so each is kept only in its own private reference.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'goBill'");
    billView = view;
    // The debouncing listener drops extra taps until the main thread resets its flag, so goBill
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_center, "method 'goUserCenter'");
    userCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goUserCenter();
      }
    });
  }

  /**
   * Setting target to null first makes a second call fail at the null check.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.vsVerify = null;
    target.topTitleLayout = null;
    target.srlRefresh = null;

    // Both listeners are removed before the references are dropped, so the views no longer hold
    // the activity.
    billView.setOnClickListener(null);
    billView = null;
    userCenterView.setOnClickListener(null);
    userCenterView = null;
  }
}
