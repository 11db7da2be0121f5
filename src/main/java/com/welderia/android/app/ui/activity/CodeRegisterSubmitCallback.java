package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;
import com.welderia.android.app.presenter.CodeRegisterPresenter;

/**
 * Action that reads the phone and captcha fields when it runs, not when created, and passes both
 * to the presenter's register call.
 */
class CodeRegisterSubmitCallback implements Action {
    final CodeRegisterActivity activity;

    CodeRegisterSubmitCallback(CodeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        ((CodeRegisterPresenter) activity.presenter).register(activity.etPhoneNum.getText().toString(),
                activity.etCaptacher.getText().toString());
    }
}
