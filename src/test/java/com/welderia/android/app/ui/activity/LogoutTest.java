/*
 * Checks the two ways a session ends: logging out from the user center after confirming a dialog,
 * and the backend rejecting a stale token. assertLoggedOut waits until the login screen is the
 * newest started activity. It then checks that the token and uuid are empty and pops the login and
 * register intents in that order.
 */
package com.welderia.android.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.welderia.android.app.AppHost;
import com.welderia.android.app.R;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.helper.util.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private static final String PHONE = "13800138001";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppConfig.init();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Each call removes one intent from the shadow's queue, so the order of calls matters.
     */
    private void assertOpened(Class<?> screen) {
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** After a logout: the session is gone, register then login opened (read most recent first). */
    private void assertLoggedOut() throws Exception {
        // peek does not remove the intent, so the later assertOpened calls still find both
        // screens.
        assertTrue(host.await(() -> shadowOf(host.app).peekNextStartedActivity() != null
                && shadowOf(host.app).peekNextStartedActivity().getComponent().getClassName()
                .equals(CodeLoginActivity.class.getName())));
        assertEquals("", UserSession.getToken(host.app));
        assertEquals("", SharedPrefsUtil.load(host.app, UserSession.uuidKey, ""));
        assertOpened(CodeLoginActivity.class);
        assertOpened(CodeRegisterActivity.class);
    }

    @Test
    public void logoutFromUserCenterEndsSessionAndOpensRegisterThenLogin() throws Exception {
        host.setToken(host.backend.token(PHONE));
        // A uuid is stored first so the test can see the logout clear it.
        SharedPrefsUtil.save(host.app, UserSession.uuidKey, "u-1");
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        UserCenterActivity center = host.start(new Intent(host.app, UserCenterActivity.class));
        // Gives the user center's startup requests time to finish before the logout tap.
        host.run(300);

        center.findViewById(R.id.bt_logout).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // The confirm action sits on the dialog's negative_button id; the label check makes sure
        // the confirm button is the one tapped.
        Button confirm = (Button) tip.findViewById(R.id.negative_button);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertLoggedOut();
        // The logout also removes the token on the backend, so this user's token lookup becomes
        // null.
        assertTrue(host.await(() -> host.backend.token(PHONE) == null));
        assertTrue(center.isFinishing());
        assertTrue(host.await(() -> main.isFinishing())); // LOG_OUT_SUCCESS
    }

    @Test
    public void expiredTokenAnswered401LogsOut() throws Exception {
        // A token the backend does not know; opening the user center alone is enough to trigger
        // the logout.
        host.setToken("stale-token");
        UserCenterActivity center = host.start(new Intent(host.app, UserCenterActivity.class));

        assertLoggedOut();
        assertTrue(center.isFinishing());
    }
}
