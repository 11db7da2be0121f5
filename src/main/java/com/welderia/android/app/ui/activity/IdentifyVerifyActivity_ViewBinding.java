/*
 * Connects IdentifyVerifyActivity's annotated fields and its checkAuth and clickFinish methods to
 * views in a given root. The constructor resolves each required view and attaches debouncing click
 * listeners to btn_auth and iv_close. unbind may run only once: it nulls every bound field and
 * detaches both listeners.
 */
package com.welderia.android.app.ui.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.android.app.R;
import com.welderia.android.app.ui.view.MaterialProgressBar;

public class IdentifyVerifyActivity_ViewBinding implements Unbinder {
  private IdentifyVerifyActivity target;

  /**
   * Kept only so unbind can detach the auth click listener.
   */
  private View btnAuthView;

  private View closeView;

  /**
   * Each findRequired lookup fails if the id is missing from the layout, and the message string
   * names the field or method that needed it.
   */
  public IdentifyVerifyActivity_ViewBinding(final IdentifyVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    // One lookup serves the btnAuth field and the checkAuth click.
    view = Utils.findRequiredView(source, R.id.btn_auth, "field 'btnAuth' and method 'checkAuth'");
    target.btnAuth = Utils.castView(view, R.id.btn_auth, "field 'btnAuth'", TextView.class);
    btnAuthView = view;
    // Debouncing means rapid repeat taps are dropped until the main thread resets the shared flag,
    // so checkAuth runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkAuth();
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.materialProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_title, "field 'materialProgressBar'", MaterialProgressBar.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.main = Utils.findRequiredView(source, R.id.identify_main, "field 'main'");
    // iv_close backs only clickFinish and no field, so closeView is the only reference unbind can
    // use.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickFinish'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFinish();
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyVerifyActivity target = this.target;
    // Rejects a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdNumber = null;
    target.btnAuth = null;
    target.cardView = null;
    target.tvErrorMsg = null;
    target.materialProgressBar = null;
    target.maskView = null;
    target.main = null;

    // Both listeners are detached so the views stop calling into the activity once bindings are
    // cleared.
    btnAuthView.setOnClickListener(null);
    btnAuthView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
