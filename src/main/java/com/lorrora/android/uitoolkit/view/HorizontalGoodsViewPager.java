/*
 * A ViewPager that reports it can always scroll horizontally, in either direction and at any
 * position.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HorizontalGoodsViewPager extends ViewPager {

    public HorizontalGoodsViewPager(Context context) {
        super(context);
    }

    public HorizontalGoodsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }
}
