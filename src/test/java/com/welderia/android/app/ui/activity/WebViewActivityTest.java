/*
 * Builds WebViewActivity from the intent that WebViewActivity.start hands to a bare activity, then
 * inspects it through Robolectric's ShadowWebView. The checks cover the loaded URL, the title and
 * progress reported by the chrome client, back through history, new intents that load a page or
 * reload, and page links that go through the WebViewClient. open returns the controller so that a
 * test can send newIntent; the others take the activity from it. No AppHost is built, so nothing
 * here goes to the backend.
 */
package com.welderia.android.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welderia.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser: the page, its title and progress, back through its history, new intents, links. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String FAQ = "https://m.lender-two.example/faq";

    private static ActivityController<WebViewActivity> open(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(from, url, -1);
        // The intent start built is read back from the bare activity's shadow and used to build
        // the real activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() runs create through resume, so the page load has been issued before the test
        // looks.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    private static ShadowWebView page(WebViewActivity activity) {
        return shadowOf(activity.webview);
    }

    @Test
    public void showsThePageWithItsTitleAndProgress() {
        WebViewActivity activity = open(FAQ).get();
        assertEquals(FAQ, page(activity).getLastLoadedUrl());
        TextView title = (TextView) activity.findViewById(R.id.view_title_holder);
        View progress = activity.findViewById(R.id.progress_text_view);
        assertEquals(View.VISIBLE, title.getVisibility());

        WebChromeClient chrome = page(activity).getWebChromeClient();
        // At 30% the progress text is fully opaque; at 100 its alpha drops to 0.
        chrome.onProgressChanged(activity.webview, 30);
        assertEquals(1f, progress.getAlpha(), 0f);
        chrome.onReceivedTitle(activity.webview, "常见问题");
        assertEquals("常见问题", title.getText().toString());
        chrome.onProgressChanged(activity.webview, 100);
        assertEquals(0f, progress.getAlpha(), 0f);
        assertFalse("network images are let through once loaded", activity.webview.getSettings().getBlockNetworkImage());
    }

    @Test
    public void backStepsThroughThePageHistoryThenCloses() {
        WebViewActivity activity = open(FAQ).get();
        // Two history entries leave one step back: the first back click calls goBack, and the
        // second finishes the activity.
        page(activity).pushEntryToHistory(FAQ);
        page(activity).pushEntryToHistory(FAQ + "/payment");
        View back = activity.findViewById(R.id.back_icon);

        back.performClick();
        assertEquals(1, page(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newIntentLoadsItsPageOrReloadsOnRequest() {
        ActivityController<WebViewActivity> controller = open(FAQ);
        WebViewActivity activity = controller.get();

        String about = "https://m.lender-two.example/v2/h5/about";
        // A new web_url loads that page in the same activity; the title view's visibility follows
        // the new URL.
        controller.newIntent(new Intent().putExtra("web_url", about));
        assertEquals(about, page(activity).getLastLoadedUrl());
        assertEquals("the about page has no title", View.GONE,
                activity.findViewById(R.id.view_title_holder).getVisibility());

        // key_need_reload is a string: "1" reloads once, while "0" leaves the count at 1 and the
        // URL unchanged.
        controller.newIntent(new Intent().putExtra("key_need_reload", "1"));
        assertEquals(1, page(activity).getReloadInvocations());
        controller.newIntent(new Intent().putExtra("key_need_reload", "0"));
        assertEquals(1, page(activity).getReloadInvocations());
        assertEquals(about, page(activity).getLastLoadedUrl());
    }

    @Test
    public void pageLinksGoThroughTheRouterAndNoUrlOpensNothing() {
        WebViewActivity activity = open(FAQ).get();
        WebViewClient client = page(activity).getWebViewClient();
        WebView view = activity.webview;

        // false: an ordinary page link stays in the WebView and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(view, FAQ + "/payment"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // true: a link in the app's own scheme goes through the router, here to MainActivity.
        assertTrue(client.shouldOverrideUrlLoading(view, "chunmian://home"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A tel: link is handled too, starting an activity with that number as its data.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4008001234"));
        assertEquals(Uri.parse("tel:4008001234"), shadowOf(activity).getNextStartedActivity().getData());

        // An empty URL shows a toast and starts nothing, and an intent with no URL finishes the
        // activity at once.
        WebViewActivity.start(activity, "", -1);
        assertEquals("跳转链接为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get().isFinishing());
    }
}
