/*
 * Opens the user centre as one of two seed users and checks it. openFromHome launches the app with
 * the user's token, waits out the splash, taps the home screen's user-centre icon, then polls in
 * 50 ms steps until the user name is filled in, since the screen loads after it starts.
 * tapThrottled sleeps 1100 ms of wall time before a click, because ActionThrottler allows one
 * action a second by the real clock, not by host time. The error test starts the screen directly
 * by intent with apiUrl pointed at a port that closedPort has just released, then restores the
 * saved URL before its last reload.
 */
package com.welderia.android.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welderia.android.app.AppHost;
import com.welderia.android.app.R;
import com.welderia.android.app.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre: user/home on screen, menu links, the verification offer and the error reload. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        AppHost.rearmClicks();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Starts the app signed in as the seed user and taps the home screen's user-centre icon. */
    private UserCenterActivity openFromHome(String mobile) {
        host.setToken(host.backend.token(mobile));
        host.launch();
        host.run(3500);
        // After the splash the next screen is home; its icon starts UserCenterActivity.
        host.next().findViewById(R.id.iv_user_center).performClick();
        host.run(50);
        UserCenterActivity center = (UserCenterActivity) host.next();
        // At most 100 polls of 50 ms (5000 ms); the loop stops as soon as the name is non-empty.
        for (int i = 0; i < 100 && center.tvUserName.getText().length() == 0; i++) {
            host.run(50);
        }
        return center;
    }

    /** Taps a view whose click goes through ActionThrottler (at most one action a second). */
    private static void tapThrottled(View view) throws InterruptedException {
        // 1100 ms clears the one-second window even if an action went through just before.
        Thread.sleep(1100);
        view.performClick();
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void userHomeFillsTheScreenAndMenusOpenTheirLinks() throws InterruptedException {
        UserCenterActivity center = openFromHome("13800138001");

        assertEquals("张伟", center.tvUserName.getText().toString());
        assertEquals("placeholder while the avatar loads", R.mipmap.user,
                shadowOf(center.ivUser.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, center.tvRentTitle.getVisibility());
        assertTrue(center.tvRentRange.getText().toString().startsWith("￥2300.00"));
        assertTrue(center.tvRentRangeLastest.getText().toString().startsWith("最晚交租日："));
        ListView menus = center.labelList;
        // Three menu rows; the phone row is the third, index 2.
        assertEquals(3, menus.getAdapter().getCount());
        // Another 1000 ms lets the loaded avatar replace the placeholder; the avatar comes back 48
        // pixels wide.
        host.run(1000);
        assertEquals(48, bitmap(center.ivUser).getWidth());

        // Kept to compare by identity: a dialog shown by the tap would make getLatestDialog return
        // a different one.
        Dialog before = ShadowDialog.getLatestDialog();
        center.tvUserName.performClick();
        host.run(50);
        assertSame("a verified user is not asked to verify", before, ShadowDialog.getLatestDialog());

        View phone = menus.getChildAt(2);
        assertEquals("客服电话", ((TextView) phone.findViewById(R.id.menu_label)).getText().toString());
        // The phone row's click goes through the throttler, hence the wait; it starts a dial
        // intent, not a call.
        tapThrottled(phone);
        Intent dial = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
    }

    @Test
    public void unverifiedUserTappingNameOrAvatarIsOfferedVerification() {
        UserCenterActivity center = openFromHome("13800138002");
        // The unverified user has no real name, so the screen shows the masked mobile and hides
        // all three rent rows.
        assertEquals("138****8002", center.tvUserName.getText().toString());
        assertEquals(View.GONE, center.tvRentTitle.getVisibility());
        assertEquals(View.GONE, center.tvRentRange.getVisibility());
        assertEquals(View.GONE, center.tvRentRangeLastest.getVisibility());

        center.tvUserName.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("您还没有进行身份认证", ((TextView) offer.findViewById(R.id.message_tv)).getText().toString());
        // Positive closes the offer and starts nothing; negative, used below, starts verification.
        offer.findViewById(R.id.positive_button).performClick();
        assertFalse(offer.isShowing());
        assertNull(shadowOf(host.app).getNextStartedActivity());

        host.run(50);
        center.ivUser.performClick();
        host.run(50);
        offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.negative_button).performClick();
        Intent verify = shadowOf(host.app).getNextStartedActivity();
        assertEquals(IdentifyVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // key_from names the screen that verification was started from.
        assertEquals("UserCenterActivity", verify.getStringExtra("key_from"));
    }

    @Test
    public void failedLoadShowsTheErrorStubWhichReloads() throws Exception {
        host.setToken(host.backend.token("13800138001"));
        AppConfig.init();
        String liveApi = AppConfig.apiUrl;
        // The port closedPort just released, so connecting is expected to fail.
        AppConfig.apiUrl = "http://127.0.0.1:" + closedPort() + "/api/v1/";
        // Started directly by intent, without the splash and home screens.
        UserCenterActivity center = host.start(new Intent(host.app, UserCenterActivity.class));
        host.run(1500);

        View reload = center.findViewById(R.id.bt_reload);
        assertTrue(reload.isShown());
        assertEquals(View.GONE, center.userContent.getVisibility());
        // A throttled reload while the URL is still unreachable leaves the error stub in place.
        tapThrottled(reload);
        host.run(1500);
        assertTrue("still unreachable: the error stays", reload.isShown());

        AppConfig.apiUrl = liveApi;
        tapThrottled(reload);
        host.run(1500);
        assertFalse(reload.isShown());
        assertEquals(View.VISIBLE, center.userContent.getVisibility());
        assertEquals("张伟", center.tvUserName.getText().toString());
    }

    /**
     * Binds an ephemeral loopback port and closes it on return, yielding a port number the socket
     * no longer holds.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }
}
