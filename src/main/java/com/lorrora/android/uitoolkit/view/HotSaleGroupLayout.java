/*
 * Vertical group with a title, a "more" button and a pager of pages with indicator dots below it.
 * The layout is inflated from XML and the pager and dots are linked during construction. Tapping
 * "more" passes the group's title to the ItemClickListener, provided both a listener and group
 * data have been set.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.model.Titled;

public class HotSaleGroupLayout extends LinearLayout implements View.OnClickListener {

    ViewPager viewPager;
    BannerIndicatorLayout indicatorLayout;
    TextView moreButton;
    TextView groupNameView;

    ItemClickListener listener;
    Titled groupData;

    public HotSaleGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HotSaleGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);

        inflate(getContext(), R.layout.hot_sale_group_layout, this);

        moreButton = (TextView) findViewById(R.id.tv_more);
        moreButton.setOnClickListener(this);

        groupNameView = (TextView) findViewById(R.id.tv_group_name);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicatorLayout = (BannerIndicatorLayout) findViewById(R.id.bannerIndicatorLayout);

        // Keeps up to 10 pages on each side of the current one attached instead of recreating
        // them.
        viewPager.setOffscreenPageLimit(10);
        // Set before setViewPager so the first batch of dots built there uses the gray normal
        // drawable.
        indicatorLayout.setNormalDrawableRes(R.drawable.banner_indicator_normal_gray);
        viewPager.addOnPageChangeListener(new HotSalePageChangeListener(this));
        // The observer is registered only if the inflated pager already has an adapter at this
        // point.
        indicatorLayout.setViewPager(viewPager);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setGroupData(Titled groupData) {
        this.groupData = groupData;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_more) {
            // A tap before setGroupData or setItemClickListener is ignored.
            if (listener != null && groupData != null) {
                listener.onItemTextClick(v, groupData.getTitle());
            }
        }
    }
}
