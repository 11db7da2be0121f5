/*
 * Action that reads the phone and captcha fields only when it executes and passes both strings to
 * the presenter's code login, so it sends the fields' current text.
 */
package com.welderia.android.app.ui.activity;

import com.welderia.android.app.helper.Action;
import com.welderia.android.app.presenter.CodeLoginPresenter;

class CodeLoginSubmitCallback implements Action {
    final CodeLoginActivity activity;

    CodeLoginSubmitCallback(CodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        ((CodeLoginPresenter) activity.presenter).loginWithCode(activity.etPhoneNum.getText().toString(),
                activity.etCaptacher.getText().toString());
    }
}
