/*
 * Tests the identity-verification screen for a seed user who is not yet verified. setUp gives the
 * session that user's token and clears the static verified flag. open starts the screen with a
 * key_from origin and fills the name and ID fields. intro reads the user's record straight from
 * the backend over HTTP, so the tests can check the server's verified flag. The tests cover: the
 * success path with its event, toast and move to the main screen; the ways the screen is reached
 * from the main screen; the button and field rules; and a refusal that comes back after the
 * session has switched accounts.
 */
package com.welderia.android.app.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welderia.android.app.AppHost;
import com.welderia.android.app.R;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.helper.DeepLinkRouter;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.presenter.IdentifyVerifyPresenter;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdentifyVerifyActivityTest {
    private static final String MOBILE = "13800138002";  // seeded unverified
    /**
     * An 18-character ID; one test cuts it to 17 and 15 characters to probe the length rule.
     */
    private static final String ID = "11010519491231002X";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The token is set before any screen starts, so the verify request runs as the seeded
        // unverified user.
        host.setToken(host.backend.token(MOBILE));
        AppConfig.init();  // as StartupActivity did before register
        // The flag is static and would otherwise keep a value from an earlier test.
        UserSession.isVerified = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private IdentifyVerifyActivity open(String from, String name, String idNo) {
        // key_from selects the origin: CodeRegisterActivity sends a success on to the main screen,
        // while MainActivity is used where the screen should simply close.
        IdentifyVerifyActivity a = host.start(new Intent(host.app, IdentifyVerifyActivity.class)
                .putExtra("key_from", from));
        a.etName.setText(name);
        a.etIdNumber.setText(idNo);
        return a;
    }

    private String intro(String token) throws Exception {
        try (InputStream in = new URL(host.backend.baseUrl() + "api/v1/intro?api_token=" + token).openStream()) {
            // The \A delimiter makes Scanner return the whole body as one token. An empty body
            // would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void verifiedAfterRegisterAuthorisesAndGoesToMain() throws Exception {
        // Counts VERIFY_SUCCESS posts so the test can assert exactly one.
        final AtomicInteger verifiedEvents = new AtomicInteger();
        EventReceiver<Object> receiver = new EventReceiver<Object>() {
            @Override
            public int dispatch(int id, EventReceiver<Object> sender, Object data) {
                verifiedEvents.incrementAndGet();
                return 0;
            }
        };
        // Registered before the screen opens so no post can be missed.
        EventBus.getInstance().register(EventTags.VERIFY_SUCCESS, receiver);
        IdentifyVerifyActivity a = open(CodeRegisterActivity.class.getSimpleName(), "张三", ID);

        assertTrue(a.btnAuth.isEnabled());
        a.btnAuth.performClick();
        // Both fields are locked as soon as the request starts.
        assertFalse(a.etName.isEnabled() || a.etIdNumber.isEnabled());
        host.run(2000);
        // The bus is a shared singleton, so the receiver is removed before asserting to keep it
        // from counting posts in later tests.
        EventBus.getInstance().unregister(receiver);

        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.isVerified);
        assertEquals(1, verifiedEvents.get());
        // The backend record itself now shows the user verified, not only the local flag.
        assertTrue(intro(host.backend.token(MOBILE)).contains("\"is_verified\":\"1\""));
        assertTrue(a.isFinishing());
        assertTrue(host.next() instanceof MainActivity);
    }

    @Test
    public void mainsBannerAndDeepLinksOpenItAndLeavingJustFinishes() {
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        // The verify_mask_pop link shows the banner, and tapping it opens the verify screen.
        DeepLinkRouter.openLink(main, "chunmian://verify_mask_pop");
        main.findViewById(R.id.tv_verify).performClick();
        IdentifyVerifyActivity a = (IdentifyVerifyActivity) host.next();
        // The user_verify link opens the verify screen directly, without the banner.
        DeepLinkRouter.openLink(main, "chunmian://user_verify");
        assertTrue(host.next() instanceof IdentifyVerifyActivity);

        // Leaving the screen finishes it without starting any other screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(host.next());
    }

    @Test
    public void authButtonNeedsANameAndAn15Or18CharacterId() {
        IdentifyVerifyActivity a = open("MainActivity", "", ID);
        assertFalse(a.btnAuth.isEnabled());
        a.etName.setText("张三");
        assertTrue(a.btnAuth.isEnabled());
        // 17 characters disable the button, and 15 enable it again, so only those two lengths
        // pass.
        a.etIdNumber.setText(ID.substring(0, 17));
        assertFalse(a.btnAuth.isEnabled());
        a.etIdNumber.setText(ID.substring(0, 15));
        assertTrue(a.btnAuth.isEnabled());
        a.etName.setText("");
        assertFalse(a.btnAuth.isEnabled());
    }

    @Test
    public void emptyFieldIsToastedAndNothingIsSent() {
        IdentifyVerifyActivity a = open("MainActivity", "", "");
        IdentifyVerifyPresenter presenter = (IdentifyVerifyPresenter) a.presenter;

        // Calls the presenter directly to get past the disabled button and reach its own
        // empty-field checks.
        presenter.verifyIdentity("", ID, a.creditApp);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        presenter.verifyIdentity("张三", "", a.creditApp);
        assertEquals("请输入您的身份证号", ShadowToast.getTextOfLatestToast());
        // Neither empty call showed the progress bar, so no request was started.
        assertEquals(View.GONE, a.materialProgressBar.getVisibility());
    }

    @Test
    public void refusedIdShowsTheBackendsMessageAndEnablesTheInputs() {
        // An 18-character ID the backend refuses; its message is shown and the inputs are unlocked
        // again.
        IdentifyVerifyActivity a = open("MainActivity", "张三", "110105194912X10021");
        a.btnAuth.performClick();
        host.run(1500);

        assertEquals("请输入正确的身份证号", a.tvErrorMsg.getText().toString());
        assertTrue(a.etName.isEnabled() && a.etIdNumber.isEnabled());
        assertEquals(View.GONE, a.materialProgressBar.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void authorisationRefusedForAnotherAccountShowsFailure() throws Exception {
        IdentifyVerifyActivity a = open("MainActivity", "张三", ID);
        a.checkAuth();
        // the verify reply is queued; the session changes account before the credit result goes back
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        // Polls every 20 ms, for at most 250 × 20 = 5000 ms, until the main queue's size changes,
        // which means the verify reply has been posted.
        int queued = queue.internalGetSize();
        for (int i = 0; i < 250 && queue.internalGetSize() == queued; i++) {
            Thread.sleep(20);
        }
        // Switching to the other seeded account before the queued reply is handled makes the
        // credit step run under a different token.
        host.setToken(host.backend.token("13800138001"));
        host.run(1500);

        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isVerified);
        // The refusal leaves the original user unverified on the backend and keeps the screen open
        // for another try.
        assertTrue(intro(host.backend.token(MOBILE)).contains("\"is_verified\":\"0\""));
        assertTrue(a.etName.isEnabled() && a.etIdNumber.isEnabled());
        assertFalse(a.isFinishing());
    }
}
