/*
 * Action that sends the entered name and ID number, along with the activity's creditApp value, to
 * the presenter for identity verification.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;
import com.welderia.android.app.presenter.IdentifyVerifyPresenter;

class IdentifyVerifyCallback implements Action {
    final IdentifyVerifyActivity activity;

    IdentifyVerifyCallback(IdentifyVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        String name = activity.etName.getText().toString();
        String idNo = activity.etIdNumber.getText().toString();
        // Both fields are read before being disabled, which locks the submitted values while
        // verification runs; nothing in this file re-enables them.
        activity.etName.setEnabled(false);
        activity.etIdNumber.setEnabled(false);
        ((IdentifyVerifyPresenter) activity.presenter).verifyIdentity(name, idNo, activity.creditApp);
    }
}
