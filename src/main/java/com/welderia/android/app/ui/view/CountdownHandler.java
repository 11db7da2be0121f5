/*
 * Runs a once-per-second countdown on a send-code view by re-posting message 0 until the seconds
 * reach zero. Message 1 then resets the text, the gray background, the 60-second counter and the
 * enabled flag.
 */
package com.welderia.android.app.ui.view;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final SendSmsCodeView view;

    CountdownHandler(SendSmsCodeView sendSmsCodeView) {
        this.view = sendSmsCodeView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //开始倒计时
            case 0:
                if (this.view.countdownSeconds <= 0) {
                    this.view.countdownHandler.sendEmptyMessage(1);
                } else {
                    // The post-decrement shows the current value and then lowers it, so a counter
                    // of 60 shows "60秒" and leaves 59 for the next tick.
                    this.view.setText(this.view.countdownSeconds-- + "秒");
                    this.view.countdownHandler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            //重置状态
            case 1:
                this.view.setText("重新发送");
                this.view.setBackgroundColor(0xFFADADAD);
                this.view.countdownSeconds = 60;
                this.view.enabled = true;
                break;
        }

    }
}
