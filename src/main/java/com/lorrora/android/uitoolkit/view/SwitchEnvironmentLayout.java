/*
 * A clickable layout that, once inflated, reads the current environment name and host and keeps
 * them as an EnvironmentInfo. It reports them through EnvironmentClickListener to the listener set
 * by setSwitchListener.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.view.environment.EnvironmentConfig;
import com.lorrora.android.uitoolkit.view.environment.EnvironmentInfo;
import com.lorrora.android.uitoolkit.view.environment.EnvironmentListener;

public class SwitchEnvironmentLayout extends RelativeLayout {
	private TextView contentView;
	private TextView titleView;
	/**
	 * Read directly by EnvironmentClickListener; stays null until inflation finishes.
	 */
	EnvironmentInfo envInfo;
	private String envName;
	private String envHost;
	EnvironmentListener switchListener;

	public SwitchEnvironmentLayout(Context context) {
		super(context);
	}

	public SwitchEnvironmentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwitchListener(EnvironmentListener switchListener) {
		this.switchListener = switchListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		envName = EnvironmentConfig.getEnvName();
		envHost = EnvironmentConfig.getEnvHost();
		envInfo = new EnvironmentInfo(envName, envHost);
		
		contentView = (TextView) findViewById(R.id.content);
		titleView = (TextView) findViewById(R.id.title);
		
		// The click listener is attached only here, so a layout built in code without inflation
		// gets no environment click listener and envInfo stays null.
		setOnClickListener(new EnvironmentClickListener(this));
	}

}
