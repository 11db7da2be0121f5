/*
 * Drives a three-item banner on the example screen through simulated frames. The pager flips
 * forward once per 3000 ms, passing through a fourth page that repeats the first item before
 * jumping back to page 0. The indicator keeps one dot per item in step, touching pauses flipping,
 * and each page reports and loads its own item; image loading goes through a recording delegate.
 */
package com.lorrora.android.uitoolkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lorrora.android.uitoolkit.banner.BannerAdapter;
import com.lorrora.android.uitoolkit.banner.OnItemClickListener;
import com.lorrora.android.uitoolkit.image.ImageLoadDelegate;
import com.lorrora.android.uitoolkit.image.ImageLoader;
import com.lorrora.android.uitoolkit.model.Item;
import com.lorrora.android.uitoolkit.view.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lorrora.android.uitoolkit.ExampleScreen.frames;
import static com.lorrora.android.uitoolkit.ExampleScreen.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** BannerViewPager + BannerAdapter + BannerIndicatorLayout, as placed in the example (flip_interval 3000). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerTest {
    private Activity activity;
    private BannerViewPager banner;
    private BannerIndicatorLayout indicator;
    private final List<String> loads = new ArrayList<String>();
    private final List<Integer> selected = new ArrayList<Integer>();

    @Before
    public void showBanner() {
        // ImageLoader.loader is static; this delegate records each request as URL and size instead
        // of loading, and is removed after each test.
        ImageLoader.loader = new ImageLoadDelegate() {
            public void load(Context context, String url, ImageView imageView, int placeholderRes, int w, int h) {
                loads.add(url + " " + w + "x" + h);
            }
        };
        activity = ExampleScreen.open();
        banner = (BannerViewPager) activity.findViewById(R.id.example_banner);
        indicator = (BannerIndicatorLayout) activity.findViewById(R.id.example_banner_indicator);
        List<Item> items = Arrays.<Item>asList(item("a", "u:a"), item("b", "u:b"), item("c", "u:c"));
        // The images are asked for at 640x320, as the recorded loads show.
        banner.setBannerAdapter(new BannerAdapter(activity, items, 0, 640, 320));
        banner.setIndicatorLayout(indicator);
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // A first 100 ms so the screen lays out before any test starts counting.
        frames(activity, 100);
    }

    @After
    public void dropDelegate() {
        ImageLoader.loader = null;
    }

    @Test
    public void flipsForwardEveryIntervalAndJumpsFromTheExtraPageBackToTheFirst() {
        List<Integer> shown = new ArrayList<Integer>();
        // After 1500 ms, each 3000 ms step holds one flip, so every read lands between flips; on
        // the third and sixth steps the pager selects page 3 and then page 0, so selected gets
        // eight entries and shown only six.
        frames(activity, 1400);
        for (int i = 0; i < 6; i++) {
            frames(activity, 3000);
            shown.add(banner.getCurrentItem());
        }
        // page 3 repeats item a; once it settles the pager jumps to page 0 without scrolling back
        assertEquals(Arrays.asList(1, 2, 0, 1, 2, 0), shown);
        assertEquals(Arrays.asList(1, 2, 3, 0, 1, 2, 3, 0), selected);
    }

    @Test
    public void indicatorHasOneDotPerItemAndFollowsThePage() {
        List<Integer> dots = new ArrayList<Integer>();
        dots.add(selectedDot());
        for (int i = 0; i < 4; i++) {
            frames(activity, 3000);
            dots.add(selectedDot());
        }
        // Three dots for three items; the dot after 2 is 0 again, whether page 3 or page 0 is
        // showing.
        assertEquals(3, indicator.getChildCount());
        assertEquals(Arrays.asList(0, 1, 2, 0, 1), dots);
    }

    @Test
    public void flippingWaitsWhileTheBannerIsTouched() {
        // While the finger is down, 7000 ms, more than two intervals, pass without a flip.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frames(activity, 7000);
        assertEquals(0, banner.getCurrentItem());
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // Once the finger lifts, one interval brings the next page.
        frames(activity, 3000);
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void pagesShowAndReportTheirItemWithTheExtraPageRepeatingTheFirst() {
        final List<String> tapped = new ArrayList<String>();
        ((BannerAdapter) banner.getAdapter()).setOnItemClickListener(new OnItemClickListener<Item>() {
            public void onItemClick(View view, Item model) {
                tapped.add(model.toString());
            }
        });
        // At 6600 ms page 2 is shown, so pages 1 to 3 are laid out beside it and can be clicked.
        frames(activity, 6500);
        assertEquals(2, banner.getCurrentItem());
        pageAt(1).performClick();
        pageAt(2).performClick();
        pageAt(3).performClick();
        assertEquals(Arrays.asList("b", "c", "a"), tapped);
        // Pages 0 and 1 load first; page 3, laid out last, asks again for item a's image.
        assertEquals(Arrays.asList("img:a 640x320", "img:b 640x320"), loads.subList(0, 2));
        assertEquals("img:a 640x320", loads.get(loads.size() - 1));
    }

    /**
     * Pages sit side by side at position times the pager width, so a page is found by its left
     * edge; a page that is not laid out fails the test.
     */
    private View pageAt(int position) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            if (page.getLeft() == position * banner.getWidth()) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Returns the one selected dot, failing if more than one is selected or if any dot's drawable
     * does not match its state.
     */
    private int selectedDot() {
        int found = -1;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            SelectStateImageView dot = (SelectStateImageView) indicator.getChildAt(i);
            assertSame(dot.isSelected() ? dot.selectedDrawable : dot.normalDrawable, dot.getDrawable());
            if (dot.isSelected()) {
                assertEquals("one selected dot", -1, found);
                found = i;
            }
        }
        return found;
    }
}
