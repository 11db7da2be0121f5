/*
 * A text-view button that sends an SMS verification code for a phone-number input. It starts
 * invisible with a fixed label, a blue background and a click listener; bindPhoneInput then
 * attaches a text watcher to the input and stores the action and callback. startCountdown switches
 * to the disabled background and hands control to the countdown handler. Its size is measured once
 * and then kept.
 */
package com.welderia.android.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.welderia.android.app.R;
import com.welderia.android.app.helper.VerifyCodeListener;

public class SendSmsCodeView extends AppCompatTextView {
    int countdownSeconds = 60;
    private int measuredHeight;
    private int measuredWidth;
    private boolean measured = false;
    /**
     * 状态机，true可点击发送验证码，false倒计时中
     */
    boolean enabled = true;
    EditText phoneInput;
    String action;
    /**
     * 倒计时状态机
     */
    Handler countdownHandler = new CountdownHandler(this);
    VerifyCodeListener smsCallback;
    VerifyCodeListener defaultSmsCallback = new SmsCodeCallback(this);

    public SendSmsCodeView(Context context) {
        super(context);
        setupView();
    }

    public SendSmsCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public SendSmsCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        setText("发送验证码");
        setVisibility(View.INVISIBLE);
        setBackgroundResource(R.drawable.btn_blue_solid_oval_pressed);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        // 点击重新发送短信验证码
        setOnClickListener(new SendCodeClickListener(this));
    }

    /**
     * 开始倒计时
     */
    final void startCountdown() {
        setBackgroundResource(R.drawable.btn_blue_solid_oval_disabled);
        // The background changes before the first message, with what 0, so the button looks
        // disabled as soon as the countdown starts.
        countdownHandler.sendEmptyMessage(0);
    }

    /**
     * 绑定焦点事件
     *
     * @param input      手机号携入控件
     * @param action     验证码用途："1" 注册，"2" 登录
     * @param smsCallback 点击按钮回调
     */
    public void bindPhoneInput(EditText input, String action, VerifyCodeListener smsCallback) {
        // The binding is ignored entirely when the input is null or the action is empty, and the
        // button then stays invisible.
        if (input != null && !TextUtils.isEmpty(action)) {
            this.action = action;
            this.phoneInput = input;
            this.smsCallback = smsCallback;
            // Each call adds another watcher; inputs bound earlier keep theirs.
            input.addTextChangedListener(new PhoneTextWatcher(this));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first pass measures normally and every later pass reuses that size, so a longer
        // label or a parent offering less room after the first layout never changes the button's
        // width or height.
        if (!measured) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measuredHeight = getMeasuredHeight();
            measuredWidth = getMeasuredWidth();
            measured = true;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
