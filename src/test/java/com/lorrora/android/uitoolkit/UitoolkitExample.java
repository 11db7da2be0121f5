/*
 * Drives every control of the example screen in one test, as an app would, and prints what each
 * one shows instead of asserting. The class is its own item listener, environment listener,
 * keyboard callback and Titled group data, so taps and key presses come back to its methods and
 * are printed too. The steps run in order: banner, password field, keyboard, goods and hot-sale
 * groups, grid with progress and text, and finally the environment row. Time passes only through
 * frames, which keeps the looper running and the pagers drawing.
 */
package com.lorrora.android.uitoolkit;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.banner.BannerAdapter;
import com.lorrora.android.uitoolkit.model.ExtendedItem;
import com.lorrora.android.uitoolkit.model.Item;
import com.lorrora.android.uitoolkit.model.Titled;
import com.lorrora.android.uitoolkit.view.*;
import com.lorrora.android.uitoolkit.view.environment.EnvironmentConfig;
import com.lorrora.android.uitoolkit.view.environment.EnvironmentListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.lorrora.android.uitoolkit.ExampleScreen.*;

/**
 * The uitoolkit controls on one screen (res/layout/uitoolkit_example.xml), used as a caller would:
 * {@code mvn -B test -Dtest=UitoolkitExample} prints what each control shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UitoolkitExample implements ItemClickListener, EnvironmentListener, TextUpdateCallback, Titled {
    private Activity screen;
    private TradePwdView boxes;

    @Test
    public void run() {
        // Set before open(), so the environment row is inflated with these values and prints them
        // when tapped.
        EnvironmentConfig.envName = "local";
        EnvironmentConfig.envHost = "http://127.0.0.1:8080/";
        screen = ExampleScreen.open();

        BannerViewPager banner = (BannerViewPager) find(R.id.example_banner);
        BannerIndicatorLayout dots = (BannerIndicatorLayout) find(R.id.example_banner_indicator);
        BannerAdapter banners = new BannerAdapter(screen, Arrays.<Item>asList(item("spring-sale", "/spring"),
                item("new-phones", "/phones"), item("free-delivery", "/delivery")), 0, 640, 320);
        banner.setBannerAdapter(banners);
        banner.setIndicatorLayout(dots);
        // The first 1.5 s passes before the first sample is taken.
        frames(screen, 1500);
        // Samples at 1.5, 4.5, 7.5, 10.5 and 13.5 s; frames in the update clause advances 3 s
        // after each printed line.
        for (double second = 1.5; second < 15; second += 3, frames(screen, 3000)) {
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < dots.getChildCount(); i++) {
                // A selected dot prints as '*' and the others as 'o', e.g. "o*o" for page one.
                shown.append(dots.getChildAt(i).isSelected() ? '*' : 'o');
            }
            say("banner at %4.1f s: page %d shows %s, dots %s", second, banner.getCurrentItem(),
                    banners.getItem(banner.getCurrentItem() % banners.getItemCount()), shown);
        }

        CustomerPasswordEditText password = (CustomerPasswordEditText) find(R.id.example_password);
        for (char c : "s3cret".toCharArray()) {
            // Appends one character at a time, as typing would.
            password.append(String.valueOf(c));
        }
        say("password field shows %s", shown(password));
        // The same tap point as in PasswordInputTest, on the eye toggle, so the next line prints
        // the unmasked text.
        tap(password, password.getWidth() - password.getTotalPaddingRight() - 2);
        say("after tapping the eye it shows %s", shown(password));

        InputTradePwdKeyboardView keyboard = (InputTradePwdKeyboardView) find(R.id.example_trade_keyboard);
        // boxes must be set before any key is pressed, because bindTextView appends to it.
        boxes = (TradePwdView) keyboard.findViewById(R.id.passwordInputView);
        keyboard.setTextUpdateCallback(this);
        // Four key presses, so the boxes draw four dots.
        for (int key : new int[]{R.id.tv2, R.id.tv0, R.id.tv2, R.id.tv4}) {
            keyboard.findViewById(key).performClick();
        }
        say("trade password boxes draw %d dots", new Drawing().of(boxes).dots.size());

        HotSaleGroupLayout hotSale = (HotSaleGroupLayout) find(R.id.example_hot_sale);
        hotSale.setItemClickListener(this);
        // The group data is this class, so "more" reports "Hot this week".
        hotSale.setGroupData(this);
        hotSale.findViewById(R.id.tv_more).performClick();
        PerRow3GoodsLayout goods = (PerRow3GoodsLayout) find(R.id.example_goods_row);
        goods.setGoodsData(item("camera", "/goods/1"), item("drone", "/goods/2"), item("tripod", "/goods/3"));
        goods.setItemClickListener(this);
        // Clicks the middle cell, which prints "drone -> /goods/2" through onItemClick.
        goods.findViewById(R.id.goodsLayout2).performClick();

        GridView icons = (GridView) find(R.id.gridView);
        icons.setNumColumns(4);
        icons.setAdapter(new ArrayAdapter<String>(screen, android.R.layout.simple_list_item_1,
                new String[]{"Phones", "Laptops", "Cameras", "Games", "Audio", "Watches"}));
        ((SimpleProgressView) find(R.id.example_progress)).setProgress(60);
        ((SimpleTextView) find(R.id.example_simple_text)).setText("Limited offer");
        // Lets the grid lay out its icons and the views settle before their sizes are printed.
        frames(screen, 100);
        say("ad group is %d x %d px (407/748); icon grid shows %d icons in %d px", find(R.id.example_ad_group).getWidth(),
                find(R.id.example_ad_group).getHeight(), icons.getChildCount(), icons.getHeight());
        say("progress bar fills %d px; simple text draws %s", new Drawing().of(find(R.id.example_progress)).clipRight,
                new Drawing().of(find(R.id.example_simple_text)).texts);

        SwitchEnvironmentLayout environment = (SwitchEnvironmentLayout) find(R.id.example_switch_env);
        environment.setSwitchListener(this);
        environment.performClick();
    }

    public void onItemClick(View view, ExtendedItem item) {
        say("goods tapped: %s -> %s", item, item.getTargetUrl());
    }

    public void onItemTextClick(View view, String title) {
        say("'more' tapped in group %s", title);
    }

    public void onSwitch(String name, String host) {
        say("environment row tapped: %s at %s", name, host);
    }

    public void bindTextView(TextView key) {
        boxes.append(key.getText());
    }

    public void refresh() {
    }

    public String getTitle() {
        return "Hot this week";
    }

    private View find(int id) {
        return screen.findViewById(id);
    }

    /**
     * Formats the line and prints it to standard output, where the Maven run shows it.
     */
    private static void say(String format, Object... args) {
        System.out.println(String.format(format, args));
    }
}
