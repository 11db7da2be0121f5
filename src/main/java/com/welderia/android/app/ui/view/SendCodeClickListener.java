package com.welderia.android.app.ui.view;

import android.view.View;

import com.welderia.android.app.helper.VerifyCodeSender;

class SendCodeClickListener implements View.OnClickListener {
    final SendSmsCodeView view;

    SendCodeClickListener(SendSmsCodeView sendSmsCodeView) {
        this.view = sendSmsCodeView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a send is under way, during the countdown or when no phone input
        // is attached. The phone text is sent as typed, without validation here.
        if (this.view.phoneInput != null && this.view.enabled) {
            this.view.enabled = false;
            String phone = this.view.phoneInput.getText().toString();
            //发送验证码
            new VerifyCodeSender().requestVerifyCode(this.view.getContext(), phone, this.view.action, this.view.defaultSmsCallback);
        }
    }
}
