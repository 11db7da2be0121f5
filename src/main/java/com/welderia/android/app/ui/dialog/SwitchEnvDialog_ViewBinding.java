/*
 * Binds SwitchEnvDialog's listView from a source view and clears it again on unbind, holding the
 * target only between those two calls.
 */
package com.welderia.android.app.ui.dialog;

import android.view.View;
import android.widget.ListView;

import com.welderia.android.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SwitchEnvDialog_ViewBinding implements Unbinder {
  private SwitchEnvDialog target;

  public SwitchEnvDialog_ViewBinding(SwitchEnvDialog target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SwitchEnvDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
