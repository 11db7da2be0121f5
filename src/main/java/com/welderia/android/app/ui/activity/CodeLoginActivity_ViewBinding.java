/*
 * ButterKnife binding for CodeLoginActivity. The constructor looks up each annotated view in
 * source, assigns the fields, and attaches CodeLoginSubmitClick to the login button and
 * CodeLoginFinishClick to the finish button. The login button is both a field and a click target,
 * so it is fetched once as a plain View, cast for the field and kept uncast for the listener.
 * unbind nulls the same fields and detaches both listeners, and it can run only once because
 * target serves as the bound flag.
 */
package com.welderia.android.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.android.app.R;
import com.welderia.android.app.ui.view.MaterialProgressBar;
import com.welderia.android.app.ui.view.SendSmsCodeView;

public class CodeLoginActivity_ViewBinding implements Unbinder {
    private CodeLoginActivity target;
    /**
     * Both click views are held so unbind can remove exactly the listeners installed here.
     */
    private View codeLoginView;
    private View clickFinishView;

    public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
        this.target = target;
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etCaptacher = Utils.findRequiredViewAsType(source, R.id.et_captacher, "field 'etCaptacher'", EditText.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", SendSmsCodeView.class);
        View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'codeLogin'");
        // castView checks that the view already found is a TextView, naming btnLogin in the error
        // if it is not.
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        this.codeLoginView = view;
        view.setOnClickListener(new CodeLoginSubmitClick(this, target));
        target.tvLoginError = Utils.findRequiredViewAsType(source, R.id.tv_login_error, "field 'tvLoginError'", TextView.class);
        target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
        // bottomView, maskView and loadingView are plain View fields, so they need no type check.
        target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.materialProgressBar = Utils.findRequiredViewAsType(source, R.id.mpb_progress, "field 'materialProgressBar'", MaterialProgressBar.class);
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        View finishView = Utils.findRequiredView(source, R.id.btn_finish, "method 'clickFinish'");
        this.clickFinishView = finishView;
        finishView.setOnClickListener(new CodeLoginFinishClick(this, target));
    }

    @Override
    public void unbind() {
        CodeLoginActivity target = this.target;
        // A null target means unbind already ran; the exception stops a second clear.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etPhoneNum = null;
        target.etCaptacher = null;
        target.tvSendCode = null;
        target.btnLogin = null;
        target.tvLoginError = null;
        target.main = null;
        target.bottomView = null;
        target.materialProgressBar = null;
        target.maskView = null;
        target.loadingView = null;
        // Detaching removes the listeners that were built with target, in addition to nulling the
        // stored views.
        this.codeLoginView.setOnClickListener(null);
        this.codeLoginView = null;
        this.clickFinishView.setOnClickListener(null);
        this.clickFinishView = null;
    }
}
