/*
 * A LinearLayout filled with the countdown timer layout, which every constructor inflates into it;
 * it adds no other behaviour.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorrora.android.uitoolkit.R;

/**
 * 倒计时控件
 */
public class TimerView extends LinearLayout {

	public TimerView(Context context) {
		super(context);
		initView();
	}

	public TimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TimerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Passing this as the root adds the inflated views as children.
		inflate(getContext(), R.layout.countdown_timer_layout, this);
	}

}
