/*
 * Exercises the home screen after a real launch through the startup path for a seeded user. The
 * page helper reads the CustomWebView's inner WebView, whose shadow records loaded URLs and
 * exposes the page client. browseInPage moves the page away from home so a later reload can be
 * seen. pull feeds a synthetic drag to the refresh layout, and pressBack sends a full key press.
 * Events are posted on the shared bus and given time with host.run before the screen's reaction is
 * checked.
 */
package com.welderia.android.app.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welderia.android.app.AppHost;
import com.welderia.android.app.R;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.ui.view.SwipeRefreshHelper;
import com.lorrora.android.uitoolkit.util.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: the page, pull to refresh, back to exit, the verify banner, events and page links. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppHost host;
    /**
     * The URL the home page must load, built from the test backend's base URL.
     */
    private String home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = host.backend.baseUrl() + "v2/h5/home";
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Signs the seed user in and starts the app from the launcher, as far as the home screen. */
    private MainActivity launchMain(String mobile) {
        host.setToken(host.backend.token(mobile));
        host.launch();
        // Gives the startup path time to reach the home screen; the cast fails if another activity
        // is next.
        host.run(3500);
        return (MainActivity) host.next();
    }

    private static WebView page(MainActivity main) {
        return main.webView.getWebView();
    }

    /** The user follows a link inside the home page, which the WebView loads itself. */
    private void browseInPage(MainActivity main) {
        String shop = host.backend.baseUrl() + "v2/h5/shop";
        // The page client keeps same-site links in the page, and the shadow WebView does not
        // navigate on its own, so the load is done by hand.
        assertFalse(shadowOf(page(main)).getWebViewClient().shouldOverrideUrlLoading(page(main), shop));
        page(main).loadUrl(shop);
    }

    /**
     * A finger drags down the page from fromY to toY. The page takes the touch, as a WebView does;
     * Robolectric's WebView has no size, so the CustomWebView holding it takes the touch instead.
     */
    private static void pull(MainActivity main, int fromY, int toY) {
        // Returning true consumes every touch on the CustomWebView, standing in for a page that
        // takes the touch.
        main.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        View view = main.srlRefresh;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Moves go in 40-pixel steps and stop at the last step not past toY. A 50→90 pull sends
        // moves at 50 and 90, while 50→500 sends twelve moves ending at 490, and the UP lands at
        // 500.
        for (int y = fromY; y <= toY; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static void pressBack(MainActivity main) {
        // Both the DOWN and the UP are sent, as a real key press would.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void homePageLoadsWithBillDotAndPullReloadsIt() {
        MainActivity main = launchMain("13800138001");

        assertEquals(home, shadowOf(page(main)).getLastLoadedUrl());
        // the seed user has an overdue bill, so the intro's has_expired_bills lights the dot
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_point_left).getVisibility());

        browseInPage(main);
        SwipeRefreshHelper refresh = main.srlRefresh;
        pull(main, 50, 90);
        host.run(1000);
        assertFalse("a short pull springs back", refresh.isRefreshing());

        pull(main, 50, 500);
        assertTrue(refresh.isRefreshing());
        host.run(1000);
        // A long pull starts refreshing and reloads home in place of the browsed page.
        assertEquals(home, shadowOf(page(main)).getLastLoadedUrl());

        // The spinner stops only when the page reports it has finished loading.
        shadowOf(page(main)).getWebViewClient().onPageFinished(page(main), home);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = launchMain("13800138001");

        pressBack(main);
        assertEquals("再次点击返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Real waits: 2100 ms puts the next press outside the two-second window, so it only
        // prompts again, and 1500 ms keeps the following press inside it.
        Thread.sleep(2100);
        pressBack(main);
        assertFalse("a press more than two seconds later asks again", main.isFinishing());
        Thread.sleep(1500);
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void unverifiedUserGetsTheVerifyBannerUntilVerified() {
        MainActivity main = launchMain("13800138002");
        // The unverified seed user has no overdue bill, so no dot.
        assertEquals(View.GONE, main.findViewById(R.id.iv_point_left).getVisibility());

        WebViewClient client = shadowOf(page(main)).getWebViewClient();
        // App-scheme links are taken out of the page and handled by the screen.
        assertTrue(client.shouldOverrideUrlLoading(page(main), "chunmian://verify_mask_pop"));
        assertFalse(UserSession.isVerified);
        View banner = main.findViewById(R.id.tv_verify);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Pull to refresh stays off while the verify banner shows.
        assertFalse(main.srlRefresh.isEnabled());

        banner.performClick();
        Intent verify = shadowOf(host.app).getNextStartedActivity();
        assertEquals(IdentifyVerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("MainActivity", verify.getStringExtra("key_from"));

        browseInPage(main);
        // Posting the event directly stands for a finished verification: it hides the banner,
        // enables refresh and reloads home.
        EventBus.getInstance().post(EventTags.VERIFY_SUCCESS, null);
        host.run(600);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(main.srlRefresh.isEnabled());
        assertEquals(home, shadowOf(page(main)).getLastLoadedUrl());
    }

    @Test
    public void paidEventReloadsOnResumeAndLogoutEventFinishes() {
        MainActivity main = launchMain("13800138001");
        browseInPage(main);
        String shop = shadowOf(page(main)).getLastLoadedUrl();

        // The payment event alone does not reload; the reload waits for the next resume.
        EventBus.getInstance().post(EventTags.ALI_PAY_SUCCESS, null);
        host.run(600);
        assertEquals(shop, shadowOf(page(main)).getLastLoadedUrl());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(home, shadowOf(page(main)).getLastLoadedUrl());

        browseInPage(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals("the reload is once per event", shop, shadowOf(page(main)).getLastLoadedUrl());

        // The logout event finishes the home screen.
        EventBus.getInstance().post(EventTags.LOG_OUT_SUCCESS, null);
        host.run(600);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pageLinksStayInThePageOrGoThroughTheRouter() {
        MainActivity main = launchMain("13800138001");
        WebViewClient client = shadowOf(page(main)).getWebViewClient();

        // A home URL with a query stays in the page and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(page(main), home + "?tab=2"));
        assertNull(shadowOf(host.app).getNextStartedActivity());

        String outside = "https://www.lender-two.example/help";
        // A link to another site goes to WebViewActivity with the URL in web_url.
        assertTrue(client.shouldOverrideUrlLoading(page(main), outside));
        Intent web = shadowOf(host.app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(outside, web.getStringExtra("web_url"));

        // The userhome scheme link opens the user center through the router, and the page itself
        // stays on home.
        assertTrue(client.shouldOverrideUrlLoading(page(main), "chunmian://userhome"));
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(home, shadowOf(page(main)).getLastLoadedUrl());
    }
}
