/*
 * Checks SchemeJumpHelper's three ways to leave the app from a page: a tel link opens the dialer,
 * an intent URI starts the Intent it describes, and any other scheme is opened with ACTION_VIEW.
 * Each returns true when an activity starts, and false when the link does not parse or nothing
 * handles it.
 */
package com.lorrora.android.toolkit.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemeJumpHelperTest {

    /**
     * A real Robolectric activity is needed because the helpers start activities from it and its
     * shadow records them.
     */
    private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowActivity shadowPage = shadowOf(page);

    @Test
    public void telLinkOpensTheDialer() {
        assertTrue(SchemeJumpHelper.openSystemDial(page, "tel:4008001234"));

        Intent dial = shadowPage.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
    }

    @Test
    public void intentUriStartsTheIntentItDescribes() {
        // The scheme and package fields become the Intent's data scheme and target package, and
        // the BROWSABLE category is present on the started Intent.
        String url = "intent://platformapi/startapp?appId=20000067#Intent;scheme=alipays;package=com.eg.android.AlipayGphone;end";
        assertTrue(SchemeJumpHelper.openIntentUri(page, url));

        Intent started = shadowPage.getNextStartedActivity();
        assertEquals("com.eg.android.AlipayGphone", started.getPackage());
        assertEquals(Uri.parse("alipays://platformapi/startapp?appId=20000067"), started.getData());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));

        // Without the closing end marker the URI does not parse, so false comes back and nothing
        // is started.
        assertFalse(SchemeJumpHelper.openIntentUri(page, "intent://pay#Intent;scheme=alipays;package=com.eg.android.AlipayGphone"));
        assertNull(shadowPage.getNextStartedActivity());
    }

    @Test
    public void otherSchemeIsViewedAndFailsWhenNothingHandlesIt() {
        assertTrue(SchemeJumpHelper.openViewScheme(page, "weixin://dl/business"));
        Intent view = shadowPage.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("weixin://dl/business"), view.getData());

        // From here the shadow only starts activities that resolve, so with no handler installed
        // both helpers must report false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(SchemeJumpHelper.openViewScheme(page, "weixin://dl/business"));
        assertFalse(SchemeJumpHelper.openSystemDial(page, "tel:4008001234"));
    }
}
