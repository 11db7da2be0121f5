/*
 * Extends ViewPager so the pager can be advanced automatically one page at a time, wrapping from
 * the last page to the first. The interval comes from an XML attribute, with 5000 ms as the
 * fallback. Setting an adapter posts a delayed message to an AutoFlipHandler. The pager also
 * records whether a finger is down and exposes that flag and the interval through getters.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorrora.android.uitoolkit.R;

public class AutoFlipViewPager extends ViewPager {

    private static final String tag = AutoFlipViewPager.class.getSimpleName();

    private AutoFlipHandler flipHandler;

    private int flipInterval = 5000;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; other actions such as moves leave it
     * unchanged.
     */
    private boolean touching = false;

    public AutoFlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoFlipViewPager);

        if (typedArray != null) {
            // getIndexCount covers only the attributes actually set in XML, so flipInterval keeps
            // 5000 when flip_interval is absent.
            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.AutoFlipViewPager_flip_interval) {
                    flipInterval = typedArray.getInt(attr, 5000);
                }
            }

            typedArray.recycle();
        }

        flipHandler = new AutoFlipHandler(this);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Each call to setAdapter, including a repeat call, posts another message 1 after
        // flipInterval milliseconds.
        flipHandler.sendEmptyMessageDelayed(1, flipInterval);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        // Always reports that horizontal scrolling is possible, in either direction and at any
        // position.
        return true;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        } else if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        }

        // The flag is updated before the event is dispatched, so it is already current while the
        // event is handled.
        return super.dispatchTouchEvent(ev);
    }

    public void flipToNext() {
        if (getAdapter() != null) {
            int count = getAdapter().getCount();
            if (count > 0) {
                // Wraps to the first page at the end: with 3 pages and current item 2, next is
                // (2+1)%3 = 0. Nothing happens with no adapter or zero pages.
                int next = (getCurrentItem() + 1) % count;
                try {
                    setCurrentItem(next);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

    }


    public boolean isTouching() {
        return touching;
    }

    public int getFlipInterval() {
        return flipInterval;
    }

}
