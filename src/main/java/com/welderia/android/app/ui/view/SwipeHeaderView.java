/*
 * A pull-to-refresh header with one text line whose label follows the refresh state set on it.
 */
package com.welderia.android.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderia.android.app.R;

public class SwipeHeaderView extends RelativeLayout {
    /**
     * When false, every state change clears the text, but the state is still stored and the
     * listener still told.
     */
    public boolean textVisible = true;
    TextView titleView;
    /**
     * The initial 3 matches no label case, so setting it leaves the text unchanged.
     */
    public int refreshState = 3;
    private PositionListener refreshStateListener;

    public SwipeHeaderView(Context context) {
        super(context);
        init();
    }

    public SwipeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_swipe_header, this);
        titleView = (TextView) findViewById(R.id.pull_refresh_text);
    }

    public void setRefreshState(int refreshState) {
        // The listener is told before the field changes, so reading refreshState from it still
        // gives the old value.
        if (refreshStateListener != null) {
            refreshStateListener.onPositionChanged(refreshState);
        }
        this.refreshState = refreshState;
        if (!textVisible) {
            titleView.setText("");
            return;
        }

        // 0 shows "release to refresh", 1 "pull down to refresh" and 2 "refreshing...".
        switch (refreshState) {
            case 0:
                titleView.setText("松开手指刷新");
                break;
            case 1:
                titleView.setText("下拉刷新");
                break;
            case 2:
                titleView.setText("正在刷新...");
                break;
        }
    }
}
