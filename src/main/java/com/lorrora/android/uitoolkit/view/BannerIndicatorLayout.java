/*
 * Draws one selectable dot per page of a ViewPager in a horizontal row and highlights the dot for
 * the current page. setViewPager stores the pager, registers a data observer on its adapter if one
 * is attached, and calls refreshIndicators. refreshIndicators rebuilds the dots only when their
 * number differs from the page count, then marks the current one. Custom drawables fall back to
 * the built-in ones while their field holds -1.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.banner.BannerAdapter;

public class BannerIndicatorLayout extends LinearLayout {

    ViewPager viewPager;

    /**
     * -1 means no custom drawable has been chosen, and refreshIndicators then uses the default
     * resource.
     */
    int selectedDrawableRes = -1;
    int normalDrawableRes = -1;

    /**
     * The observer receives this layout so it can update the dots when the adapter's data changes.
     */
    private DataSetObserver observer = new IndicatorDataObserver(this);


    public BannerIndicatorLayout(Context context) {
        this(context, null);
    }


    public BannerIndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BannerIndicatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(HORIZONTAL);
    }


    /**
     * Requires setViewPager to have run first, since viewPager is read without a null check. A
     * BannerAdapter reports its count through getItemCount instead of getCount.
     */
    private int getPageCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        } else if (adapter instanceof BannerAdapter) {
            return ((BannerAdapter) adapter).getItemCount();
        } else {
            return adapter.getCount();
        }
    }

    private void selectIndicator(int position) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            // Assumes every child is an ImageView, which holds while only refreshIndicators adds
            // children.
            ImageView childView = (ImageView) getChildAt(i);
            childView.setSelected(i == position);
        }
    }


    public void refreshIndicators() {
        int childCount = getChildCount();
        int pageCount = getPageCount();

        // With zero or one page no dots are shown at all.
        if (pageCount <= 1) {
            removeAllViews();
        } else {
            // Dots are rebuilt only when the count changes, so a new drawable choice reaches
            // existing dots only at the next rebuild.
            if (childCount != pageCount) {
                removeAllViews();

                int margin = (int) getResources().getDimension(R.dimen.banner_indicator_margin);

                for (int i = 0; i < pageCount; i++) {
                    SelectStateImageView imageView = new SelectStateImageView(getContext());

                    int selectedRes = selectedDrawableRes == -1 ? R.drawable.banner_indicator_selected : selectedDrawableRes;
                    int normalRes = normalDrawableRes == -1 ? R.drawable.banner_indicator_normal : normalDrawableRes;

                    imageView.setNormalDrawable(normalRes);
                    imageView.setSelectedDrawable(selectedRes);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = margin;

                    addView(imageView, layoutParams);
                }
            }

            int selectedPos = viewPager.getCurrentItem();
            // The pager position is folded into the dot range: with 4 pages and current item 9,
            // dot 9%4 = 1 is selected.
            if (pageCount > 0 && selectedPos >= 0) {
                selectIndicator(selectedPos % pageCount);
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The observer is registered only with an adapter already attached when this runs; an
        // adapter set later isn't observed from here.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(observer);
        }
        refreshIndicators();
    }

    public void setNormalDrawableRes(int normalDrawableRes) {
        this.normalDrawableRes = normalDrawableRes;
    }
}
