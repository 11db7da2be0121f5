/*
 * Tests DeepLinkRouter.openLink and openUrl from a bare Activity, reading each started intent from
 * that activity's shadow. chunmian links map their host to an app screen, with verify_mask_pop
 * asking in a VerifyDialog and login signing out; tel links dial, intent links are parsed into
 * their package and data, other schemes go out as ACTION_VIEW, and web links open WebViewActivity
 * unless the caller keeps them. openLink returns true for a link it takes even when it starts
 * nothing, and false, with a toast, for a null link.
 */
package com.welderia.android.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welderia.android.app.AppHost;
import com.welderia.android.app.R;
import com.welderia.android.app.ui.activity.CodeRegisterActivity;
import com.welderia.android.app.ui.activity.IdentifyVerifyActivity;
import com.welderia.android.app.ui.activity.MainActivity;
import com.welderia.android.app.ui.activity.UserCenterActivity;
import com.welderia.android.app.ui.activity.WebViewActivity;
import com.welderia.android.app.ui.dialog.VerifyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** DeepLinkRouter's branches: the chunmian:// hosts, tel:, intent:, other schemes and web links. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    private Activity page;

    @Before
    public void setUp() throws Exception {
        // Re-armed before every test, since the verify dialog's confirm button is tapped below.
        AppHost.rearmClicks();
        // A plain Activity rather than MainActivity is the launching page, which makes
        // verify_mask_pop count as outside the home screen.
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent opened(String url) {
        // The url doubles as the assertion message, so a failure names the refused link.
        assertTrue(url, DeepLinkRouter.openLink(page, url));
        // Null when the link was taken but started nothing.
        return shadowOf(page).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void appLinksOpenTheirScreens() {
        assertEquals(MainActivity.class.getName(), screen(opened("chunmian://home")));
        assertEquals(CodeRegisterActivity.class.getName(), screen(opened("chunmian://register")));
        assertEquals(UserCenterActivity.class.getName(), screen(opened("chunmian://userhome")));
        Intent verify = opened("chunmian://user_verify");
        assertEquals(IdentifyVerifyActivity.class.getName(), screen(verify));
        // The verify screen is told through key_from that an Activity opened it.
        assertEquals("Activity", verify.getStringExtra("key_from"));
        assertNull("an unknown host is taken and ignored", opened("chunmian://nowhere"));
    }

    @Test
    public void verifyPopOutsideTheHomeScreenAsksInADialog() {
        // Set first so the check below shows the link itself clears the flag.
        UserSession.isVerified = true;
        assertNull(opened("chunmian://verify_mask_pop"));
        assertFalse(UserSession.isVerified);

        VerifyDialog dialog = (VerifyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm).performClick();
        // Runs the click's posted work so the verify screen's start is recorded on the page.
        idleMainLooper();
        Intent verify = shadowOf(page).getNextStartedActivity();
        assertEquals(IdentifyVerifyActivity.class.getName(), screen(verify));
        assertEquals("Activity", verify.getStringExtra("key_from"));
    }

    @Test
    public void loginLinkSignsOutToRegistration() throws InterruptedException {
        UserSession.saveToken(page, "token-1");
        assertEquals(CodeRegisterActivity.class.getName(), screen(opened("chunmian://login")));
        // Logout leaves the stored token as an empty string.
        assertEquals("", UserSession.getToken(page));
        // lets the sign-in screen, which logout opens 100 ms later from a timer, start inside this test
        Thread.sleep(300);
        idleMainLooper();
    }

    @Test
    public void otherSchemesGoToTheSystem() {
        Intent dial = opened("tel:4008001234");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());

        Intent intent = opened("intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;end");
        assertEquals("com.google.zxing.client.android", intent.getPackage());
        assertEquals(Uri.parse("zxing://scan/"), intent.getData());

        // An unknown scheme goes to the system as a view of the whole URI.
        Intent view = opened("alipays://platformapi/startapp?appId=20000067");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("alipays://platformapi/startapp?appId=20000067"), view.getData());
    }

    @Test
    public void webLinksOpenInTheInAppBrowserUnlessThePageKeepsThem() {
        String url = "https://m.lender-two.example/faq";
        Intent web = opened(url);
        assertEquals(WebViewActivity.class.getName(), screen(web));
        assertEquals(url, web.getStringExtra("web_url"));

        assertFalse("a WebView that asked to keep web links loads them itself",
                DeepLinkRouter.openUrl(page, url, -1, true));
        assertNull(shadowOf(page).getNextStartedActivity());

        // With keep false and request code 7 the browser is started for a result under that code.
        assertTrue(DeepLinkRouter.openUrl(page, url, 7, false));
        ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals(url, forResult.intent.getStringExtra("web_url"));

        // A null link is refused with a toast; an empty one is refused as well.
        assertFalse(DeepLinkRouter.openLink(page, null));
        assertEquals("跳转链接不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(DeepLinkRouter.openLink(page, ""));
    }
}
