/*
 * Drives the SMS-code login screen against the host's test backend. Each test types into the phone
 * and code fields, taps the send or login control, then polls with host.await until the countdown
 * text or an error text appears. The sendCode and submit helpers share that pattern. submit
 * borrows the register test's one-second pause so the login tap is not taken as a repeat. The
 * tests check the token, the stored uuid and the push broadcast after a login, when the login
 * button is enabled, and the error texts for a short number, an unregistered number, a wrong code
 * and an unreachable server.
 */
package com.welderia.android.app.ui.activity;

import android.content.Intent;

import com.welderia.android.app.AppHost;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.helper.util.SharedPrefsUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {
    /**
     * A number the backend treats as registered: sending to it yields a code, while 13900139009 in
     * the error test gets the not-registered text and no code.
     */
    private static final String PHONE = "13800138001";
    private AppHost host;
    private CodeLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppConfig.init();
        // A fresh host and activity per test, so backend codes and started-activity queues never
        // carry over between tests.
        activity = host.start(new Intent(host.app, CodeLoginActivity.class));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void sendCode(String phone) throws Exception {
        activity.etPhoneNum.setText(phone);
        activity.tvSendCode.performClick();
        // The wait ends either when the send control's text ends with the seconds suffix
        // (countdown started) or when any error text shows, so callers must assert which of the
        // two happened.
        assertTrue(host.await(() -> activity.tvSendCode.getText().toString().endsWith("秒")
                || activity.tvLoginError.length() > 0));
    }

    private void submit(String code) throws Exception {
        activity.etCaptacher.setText(code);
        // Without the one-second pause, the login tap could land inside the guard window after the
        // send tap and be ignored, and the await would then time out.
        CodeRegisterActivityTest.throttleGap();
        activity.btnLogin.performClick();
        assertTrue(host.await(() -> activity.isFinishing() || activity.tvLoginError.length() > 0));
    }

    @Test
    public void loginBySmsCodeStoresSessionAndOpensMain() throws Exception {
        // The token held before logging in, kept only to prove the login hands out a different
        // one.
        String seedToken = host.backend.token(PHONE);
        // A register screen is opened first so the test can see a successful login finish it as
        // well.
        CodeRegisterActivity register = host.start(new Intent(host.app, CodeRegisterActivity.class));
        sendCode(PHONE);
        String code = host.backend.lastCode(PHONE);
        assertNotNull(code);
        // The countdown starts at 60 as soon as the backend accepts the send.
        assertEquals("60秒", activity.tvSendCode.getText().toString());
        activity.etCaptacher.setText(code);
        assertTrue(activity.btnLogin.isEnabled());
        submit(code);

        String token = UserSession.getToken(activity);
        assertEquals(host.backend.token(PHONE), token);
        // Fails if the login reused the old token or stored an empty one.
        assertFalse(token.equals(seedToken) || token.isEmpty());
        String uuid = SharedPrefsUtil.load(activity, UserSession.uuidKey, "");
        assertFalse(uuid.isEmpty());
        List<Intent> broadcasts = shadowOf(host.app).getBroadcastIntents();
        // The newest broadcast must carry the stored uuid as its push account extra, so the uuid
        // is written before that broadcast goes out.
        assertEquals(uuid, broadcasts.get(broadcasts.size() - 1).getStringExtra(XGPushBaseReceiver.EXTRA_ACCOUNT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(host.await(() -> register.isFinishing())); // LOG_IN_SUCCESS closes the register screen too
    }

    @Test
    public void unreachableServerIsToldAndSendCanBeTriedAgain() throws Exception {
        // The host is stopped before any request, so both the send and the login below are
        // expected to end in the network error text.
        host.stop();
        sendCode(PHONE);
        assertEquals("网络连接失败，请检查网络", activity.tvLoginError.getText().toString());
        // Cleared because sendCode's wait ends on any non-empty error text, and the stale message
        // would end the next wait at once.
        activity.tvLoginError.setText("");
        // A second send after the failure shows the send control still works and is not stuck in a
        // countdown.
        sendCode(PHONE);
        activity.tvLoginError.setText("");
        submit("123456");
        assertEquals("网络连接失败，请检查网络", activity.tvLoginError.getText().toString());
    }

    @Test
    public void loginButtonNeedsElevenDigitsAndSixDigitCode() {
        activity.etCaptacher.setText("123456");
        // Ten digits: the button stays disabled even though the code already has six.
        activity.etPhoneNum.setText("1380013800");
        assertFalse(activity.btnLogin.isEnabled());
        activity.etPhoneNum.setText(PHONE);
        assertTrue(activity.btnLogin.isEnabled());
        // Five code digits disable it again, so both lengths are checked on every text change.
        activity.etCaptacher.setText("12345");
        assertFalse(activity.btnLogin.isEnabled());
    }

    @Test
    public void wrongLengthUnregisteredPhoneAndWrongCodeShowErrors() throws Exception {
        sendCode("1380013800");
        assertEquals("请输入正确的手机号", activity.tvLoginError.getText().toString());
        // A malformed number is rejected before any request, so the backend records no code for
        // it.
        assertNull(host.backend.lastCode("1380013800"));

        sendCode("13900139009");
        assertEquals("该手机号尚未注册，请先注册", activity.tvLoginError.getText().toString());
        assertNull(host.backend.lastCode("13900139009"));

        sendCode(PHONE);
        // An empty error text here means the wait ended on the countdown, so a code was sent.
        assertEquals("", activity.tvLoginError.getText().toString());
        // wrong() returns a six-digit code that differs from the real one, so only the code check
        // can fail.
        submit(CodeRegisterActivityTest.wrong(host.backend.lastCode(PHONE)));
        assertEquals("验证码不正确", activity.tvLoginError.getText().toString());
        // A failed login leaves the token empty, starts no screen and keeps the login screen open.
        assertEquals("", UserSession.getToken(activity));
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
