package com.welderia.android.app.ui.view;

import com.welderia.android.app.helper.VerifyCodeListener;

class SmsCodeCallback extends VerifyCodeListener {
    final SendSmsCodeView view;

    SmsCodeCallback(SendSmsCodeView sendSmsCodeView) {
        this.view = sendSmsCodeView;
    }

    /**
     * The button stays disabled after a successful send, through the countdown. A failed send makes
     * it available again for a retry.
     */
    @Override
    public void onSuccess() {
        if (this.view.smsCallback != null) {
            this.view.smsCallback.onSuccess();
        }
        //发送成功之后开始倒计时
        this.view.startCountdown();
        this.view.enabled = false;
    }

    @Override
    public void onError(String errno, String errmsg) {
        this.view.enabled = true;
        if (this.view.smsCallback != null) {
            this.view.smsCallback.onError(errno, errmsg);
        }
    }
}
