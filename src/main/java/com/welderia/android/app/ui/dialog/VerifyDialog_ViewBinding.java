/*
 * Wires VerifyDialog's confirm view to VerifyClickListener and undoes that on unbind.
 */
package com.welderia.android.app.ui.dialog;

import android.view.View;

import com.welderia.android.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VerifyDialog_ViewBinding implements Unbinder {
  private VerifyDialog target;

  private View buttonView;

  public VerifyDialog_ViewBinding(VerifyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the confirm view, since the click method needs it.
    buttonView = view = Utils.findRequiredView(source, R.id.confirm, "method 'onButtonClick'");
    view.setOnClickListener(new VerifyClickListener(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the view's reference to this binding and the dialog.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
