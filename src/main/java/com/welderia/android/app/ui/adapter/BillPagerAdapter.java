/*
 * Two-page pager over one BillEntity: page 0 shows the to-pay view and page 1 the paid history.
 * Both views are built once in the constructor, and each is returned as its own page object, so
 * paging never rebuilds them.
 */
package com.welderia.android.app.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.ui.view.BillAlreadyPayView;
import com.welderia.android.app.ui.view.BillToPayView;

public class BillPagerAdapter extends PagerAdapter {

    private BillToPayView toPayView;
    private BillAlreadyPayView alreadyPayView;

    public BillPagerAdapter(Activity context, BillEntity entity) {
        super();
        toPayView = new BillToPayView(context, entity);
        alreadyPayView = new BillAlreadyPayView(context, entity);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own views, so an identity check is enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled as the rent payment plan; any other position is titled as the paid
        // details.
        return position == 0 ? "交租计划" : "已付明细";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position == 0) {
            view = toPayView.getContentView();
        } else if (position == 1) {
            view = alreadyPayView.getContentView();
        }
        // The page object is the view itself, which destroyItem later removes from the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Count is fixed and the page objects are unchanged, so the notify does not replace pages; the
     * new data reaches the screen through each cached view's refresh.
     */
    public void updateBills(BillEntity fullBills) {
        notifyDataSetChanged();
        toPayView.refresh(fullBills);
        alreadyPayView.refresh(fullBills);
    }
}
