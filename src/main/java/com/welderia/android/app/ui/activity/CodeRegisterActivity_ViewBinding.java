/*
 * Connects CodeRegisterActivity's annotated fields and click methods to views in a given root. The
 * constructor looks up every required view, casts it to the field type and attaches debouncing
 * click listeners that call codeRegister and goLogin. unbind reverses all of it once, nulling the
 * activity's fields and detaching the two listeners.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.android.app.R;
import com.welderia.android.app.ui.view.MaterialProgressBar;
import com.welderia.android.app.ui.view.SendSmsCodeView;

public class CodeRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to reject a second call.
   */
  private CodeRegisterActivity target;

  /**
   * Kept only so unbind can detach the click listener it attached.
   */
  private View btnRegisterView;

  private View toLoginView;

  /**
   * Every lookup uses a findRequired method, so a view missing from the layout makes construction
   * fail. The description strings name the field or method for that failure message.
   */
  public CodeRegisterActivity_ViewBinding(final CodeRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etCaptacher = Utils.findRequiredViewAsType(source, R.id.et_captacher, "field 'etCaptacher'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", SendSmsCodeView.class);
    // One lookup serves both the btnRegister field and the codeRegister click, so the view is
    // fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'codeRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    // DebouncingOnClickListener ignores a further click on any bound view until the main thread
    // processes its reset, so a fast double tap calls codeRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.codeRegister();
      }
    });
    target.tvRegisterError = Utils.findRequiredViewAsType(source, R.id.tv_register_error, "field 'tvRegisterError'", TextView.class);
    target.ivUserAvar = Utils.findRequiredViewAsType(source, R.id.iv_user_avar, "field 'ivUserAvar'", ImageView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", ScrollView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_register_view, "field 'bottomView'", TextView.class);
    target.materialProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_title, "field 'materialProgressBar'", MaterialProgressBar.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // tv_tologin backs only a click method and no field, so the view is kept solely in
    // toLoginView.
    view = Utils.findRequiredView(source, R.id.tv_tologin, "method 'goLogin'");
    toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goLogin();
      }
    });
  }

  @Override
  public void unbind() {
    CodeRegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etCaptacher = null;
    target.tvSendCode = null;
    target.btnRegister = null;
    target.tvRegisterError = null;
    target.ivUserAvar = null;
    target.main = null;
    target.bottomView = null;
    target.materialProgressBar = null;
    target.maskView = null;
    target.loadingView = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // calling into the activity.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    toLoginView.setOnClickListener(null);
    toLoginView = null;
  }
}
