/*
 * Checks the app's XG push receiver and the launcher's handling of a notification click by
 * broadcasting the receiver's intents into the running app and reading what Robolectric recorded.
 * A plain message is only logged and opens nothing; a clicked notification, or a launch intent
 * carrying push extras, is routed through its chunmian link to the bill screen for the contract
 * named in the link.
 */
package com.welderia.android.app;

import android.app.Activity;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.ui.activity.BillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration after login is covered by CodeLoginActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The link both tests carry; assertBillOpened expects its contract_no to arrive as the
     * contract_id extra.
     */
    private static final String JUMP = "chunmian://bill?contract_no=WD2024030001";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.setToken(host.backend.token("13800138001"));
        AppConfig.init();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void assertBillOpened(Intent intent) {
        assertEquals(BillActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("WD2024030001", intent.getStringExtra("contract_id"));
    }

    @Test
    public void receiverLogsATextMessageAndRoutesTheJumpOfAClickedNotification() {
        host.app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "本月租金已出账")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"jump\":\"" + JUMP + "\"}"));
        host.run(100);
        // The message body is logged under this tag, and a plain message starts no screen.
        assertTrue(ShadowLog.getLogsForTag("woshangdan").get(0).msg.contains("本月租金已出账"));
        assertNull(shadowOf(host.app).getNextStartedActivity());

        // A feedback broadcast of the clicked-notification type carries the same jump, and this
        // time it is followed.
        host.app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"jump\":\"" + JUMP + "\"}"));
        host.run(100);
        assertBillOpened(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void launcherOpenedByAPushClickOpensItsPushUrlInsteadOfHome() throws Exception {
        // The package's own launch intent with a message id and a push_url is how the app is
        // opened from a notification.
        Intent click = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 7L)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"push_url\":\"" + JUMP + "\"}");
        Activity splash = host.start(click);
        // The bill screen is started first; once the splash finishes nothing else is queued, so
        // home is never opened.
        assertBillOpened(shadowOf(host.app).getNextStartedActivity());

        assertTrue(host.await(splash::isFinishing));
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
