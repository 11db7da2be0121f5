/*
 * Forwards a click to the layout's switch listener, when one is set, with the environment name and
 * host the layout holds at that moment.
 */
package com.lorrora.android.uitoolkit.view;

import android.view.View;

class EnvironmentClickListener implements View.OnClickListener {

	final SwitchEnvironmentLayout layout;

	EnvironmentClickListener(SwitchEnvironmentLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.switchListener != null) {
			layout.switchListener.onSwitch(layout.envInfo.name, layout.envInfo.host);
		}
	}
}
