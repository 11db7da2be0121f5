/*
 * Combines the auto-flipping pager with a BannerAdapter and a BannerIndicatorLayout, and adds a
 * page-change listener to itself at construction. setBannerAdapter stores the adapter and calls
 * setAdapter, which also posts the first flip message. setIndicatorLayout links the dots to this
 * pager. Call setBannerAdapter first so the indicator can register its observer with an adapter
 * that is already attached.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrora.android.uitoolkit.banner.BannerAdapter;

public class BannerViewPager extends AutoFlipViewPager {

    BannerIndicatorLayout indicatorLayout;
    BannerAdapter bannerAdapter;

    private int startX = Integer.MIN_VALUE;
    private int startY = Integer.MIN_VALUE;

    private int startPage = Integer.MIN_VALUE;


    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPageListener();
    }

    public void setBannerAdapter(BannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
        setAdapter(bannerAdapter);
    }

    public void setIndicatorLayout(BannerIndicatorLayout indicatorLayout) {
        this.indicatorLayout = indicatorLayout;
        // setViewPager builds the dots right away from the adapter count at this moment.
        indicatorLayout.setViewPager(this);
    }

    private void setupPageListener() {
        addOnPageChangeListener(new BannerPageChangeListener(this));
    }
}
