/*
 * Inflates a frame that holds an AutoHeightGridView, so the grid shows all of its rows rather than
 * scrolling, and keeps a reference to it.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorrora.android.uitoolkit.R;

public class IconAdLayout extends FrameLayout {

    AutoHeightGridView gridView;

    public IconAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public IconAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.icon_ad_layout, this);
        gridView = (AutoHeightGridView) findViewById(R.id.gridView);
    }
}
