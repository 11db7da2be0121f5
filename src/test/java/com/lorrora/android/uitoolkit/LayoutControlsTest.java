/*
 * Tests the example layout's controls on a screen opened afresh before every test. Listeners
 * append strings to the shared clicks list, and each test compares that list with the expected
 * order, so a click that reports nothing shows up as a missing entry. The EnvironmentConfig
 * statics are set before the screen opens, so the environment row is inflated with them. Size
 * checks measure views directly with MeasureSpecs. Drawing checks pass a view to
 * ExampleScreen.Drawing and read back the recorded draw calls.
 */
package com.lorrora.android.uitoolkit;

import android.app.Activity;
import android.app.Application;
import android.support.percent.PercentFrameLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.lorrora.android.uitoolkit.ExampleScreen.Drawing;
import com.lorrora.android.uitoolkit.banner.BannerAdapter;
import com.lorrora.android.uitoolkit.banner.OnItemClickListener;
import com.lorrora.android.uitoolkit.model.ExtendedItem;
import com.lorrora.android.uitoolkit.model.Item;
import com.lorrora.android.uitoolkit.model.Titled;
import com.lorrora.android.uitoolkit.util.FloatParser;
import com.lorrora.android.uitoolkit.view.*;
import com.lorrora.android.uitoolkit.view.environment.EnvironmentConfig;
import com.lorrora.android.uitoolkit.view.environment.EnvironmentListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.lorrora.android.uitoolkit.ExampleScreen.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The layout controls of the example: ratio frames, goods and ad groups, grid, progress, text, environment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutControlsTest {
    private Activity activity;
    private final List<String> clicks = new ArrayList<String>();
    /**
     * Item clicks become "item " plus the item's toString, which for ExampleScreen.item is its
     * name, and text clicks become "text " plus the title.
     */
    private final ItemClickListener itemListener = new ItemClickListener() {
        public void onItemClick(View view, ExtendedItem item) {
            clicks.add("item " + item);
        }

        public void onItemTextClick(View view, String title) {
            clicks.add("text " + title);
        }
    };

    @Before
    public void open() {
        // These must be set before open(), because the environment row takes its name and host
        // when it is inflated.
        EnvironmentConfig.envName = "test";
        EnvironmentConfig.envHost = "http://127.0.0.1:8080/";
        activity = ExampleScreen.open();
    }

    @Test
    public void ratioIsADecimalOrAFractionAndAnythingElseIsZero() {
        // A decimal parses as is, "407/748" equals the division, and a colon form, an empty string
        // or null all give 0.
        assertEquals(0.5f, FloatParser.parseRatio("0.5"), 0f);
        assertEquals(407f / 748f, FloatParser.parseRatio("407/748"), 0f);
        assertEquals(0f, FloatParser.parseRatio("1:2"), 0f);
        assertEquals(0f, FloatParser.parseRatio(""), 0f);
        assertEquals(0f, FloatParser.parseRatio(null), 0f);
    }

    @Test
    public void ratioFramesAreAsHighAsTheirWidthTimesTheRatio() {
        // A height of 360 at width 720 shows the banner frame's ratio is 0.5; 407 at 748 matches
        // the ad group's 407/748.
        assertEquals(360, measuredHeight(activity.findViewById(R.id.example_banner_frame), 720));
        assertEquals(407, measuredHeight(activity.findViewById(R.id.example_ad_group), 748));
        RatioPercentFrameLayout frame = (RatioPercentFrameLayout) activity.findViewById(R.id.example_banner_frame);
        // "none" parses to 0 like the cases above, after which the height must no longer depend on
        // the width.
        frame.setRatio("none");
        // Marks the frame for a fresh measure so the new ratio is used even at the 720 width it
        // was measured at before.
        frame.requestLayout();
        assertEquals(measuredHeight(frame, 1440), measuredHeight(frame, 720));

        // In a parent that leaves the width open, the width is the content's.
        RatioPercentFrameLayout loose = new RatioPercentFrameLayout(activity, null);
        loose.setRatio("1/2");
        loose.addView(new View(activity), new PercentFrameLayout.LayoutParams(300, 10));
        // Both specs are UNSPECIFIED, so the width comes from the 300 px child and the height is
        // 300 × 1/2 = 150.
        loose.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(300, loose.getMeasuredWidth());
        assertEquals(150, loose.getMeasuredHeight());
    }

    @Test
    public void adGroupReportsTheItemTaggedOnTheTappedImage() {
        AdGroup4Layout ads = (AdGroup4Layout) activity.findViewById(R.id.example_ad_group);
        ads.setOnItemClickListener(new OnItemClickListener<Item>() {
            public void onItemClick(View view, Item model) {
                clicks.add(model.getTargetUrl());
            }
        });
        ads.findViewById(R.id.iv_ad3).setTag(R.id.clickList_item_tag, item("ad3", "u:ad3"));
        // iv_ad1 carries no item tag, so its click adds nothing and only the tagged iv_ad3 shows
        // up in clicks.
        ads.findViewById(R.id.iv_ad1).performClick();
        ads.findViewById(R.id.iv_ad3).performClick();
        assertEquals(Arrays.asList("u:ad3"), clicks);
    }

    @Test
    public void goodsRowReportsEachCellsOwnItemWhenItHasAUrl() {
        PerRow3GoodsLayout row = (PerRow3GoodsLayout) activity.findViewById(R.id.example_goods_row);
        // The middle item has an empty URL; clicking cells 3, 2, 1 therefore yields only g3 then
        // g1.
        row.setGoodsData(item("g1", "u:1"), item("g2", ""), item("g3", "u:3"));
        row.setItemClickListener(itemListener);
        row.findViewById(R.id.goodsLayout3).performClick();
        row.findViewById(R.id.goodsLayout2).performClick();
        row.findViewById(R.id.goodsLayout1).performClick();
        assertEquals(Arrays.asList("item g3", "item g1"), clicks);
    }

    @Test
    public void hotSaleGroupReportsMoreWithItsTitleAndItsDotsFollowThePage() {
        HotSaleGroupLayout group = (HotSaleGroupLayout) activity.findViewById(R.id.example_hot_sale);
        group.setItemClickListener(itemListener);
        group.setGroupData(new Titled() {
            public String getTitle() {
                return "Hot";
            }
        });
        // The "more" text reports the title of the group data as a text click.
        group.findViewById(R.id.tv_more).performClick();
        assertEquals(Arrays.asList("text Hot"), clicks);

        ViewPager pages = (ViewPager) group.findViewById(R.id.viewPager);
        // Setting an adapter on the group's pager makes one dot per page, and after moving to page
        // 2 only the third dot is selected.
        pages.setAdapter(new BannerAdapter(activity, Arrays.<Item>asList(item("a", ""), item("b", ""), item("c", "")), 0, 0, 0));
        pages.setCurrentItem(2);
        ViewGroup dots = (ViewGroup) group.findViewById(R.id.bannerIndicatorLayout);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(2).isSelected() && !dots.getChildAt(0).isSelected());
    }

    @Test
    public void iconGridTakesTheHeightOfAllItsRowsInsideTheScrollView() {
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        grid.setNumColumns(4);
        // Ten one-letter strings, as the child count of 10 confirms.
        grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, "abcdefghij".split("")));
        // Drawing frames lets the grid lay out its children before they are counted and measured.
        ExampleScreen.frames(activity, 100);
        assertEquals(10, grid.getChildCount());
        // Ten items in four columns make three rows (4 + 4 + 2), so the grid is three child
        // heights tall, not cut to one row.
        assertEquals(3 * grid.getChildAt(0).getHeight(), grid.getHeight());
    }

    @Test
    public void progressFillsItsShareOfTheWidth() {
        SimpleProgressView progress = (SimpleProgressView) activity.findViewById(R.id.example_progress);
        progress.setProgress(37);
        Drawing drawing = new Drawing().of(progress);
        // The clip ends at width × progress / 100 in integer arithmetic, e.g. 1000 px at 37 gives
        // 370.
        assertEquals(progress.getWidth() * 37 / 100, drawing.clipRight);
        assertEquals(0xFFFF6D00, drawing.color);
    }

    @Test
    public void simpleTextDrawsItsTextCentred() {
        SimpleTextView text = (SimpleTextView) activity.findViewById(R.id.example_simple_text);
        text.setText("Hello");
        Drawing drawing = new Drawing().of(text);
        assertEquals(Arrays.asList("Hello"), drawing.texts);
        // Centred means textX + textWidth / 2 equals half the width, i.e. width = 2 × textX +
        // textWidth, within half a pixel.
        assertEquals(text.getWidth(), 2 * drawing.textX + drawing.textWidth, 0.5f);
    }

    @Test
    public void environmentRowReportsTheEnvironmentItWasInflatedWith() {
        SwitchEnvironmentLayout row = (SwitchEnvironmentLayout) activity.findViewById(R.id.example_switch_env);
        row.setSwitchListener(new EnvironmentListener() {
            public void onSwitch(String name, String host) {
                clicks.add(name + " " + host);
            }
        });
        row.performClick();
        // The row reports exactly the name and host put into EnvironmentConfig before open().
        assertEquals(Arrays.asList("test http://127.0.0.1:8080/"), clicks);
    }

    private static int measuredHeight(View view, int width) {
        // The width is fixed and the height left open, so the measured height comes only from the
        // view's own rules, such as a ratio.
        view.measure(makeMeasureSpec(width, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
