/*
 * Drives the SMS-code register screen against the host's test backend with the same send, wait and
 * submit pattern as the login test. That test also reuses the static throttleGap and wrong helpers
 * defined here. The tests cover: a successful register that stores a token and opens identity
 * verification; the links to login and the shop; the sixty-second countdown and its guard against
 * repeat sends; the enable rules for the send and register controls; and the backend's error
 * texts.
 */
package com.welderia.android.app.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welderia.android.app.AppHost;
import com.welderia.android.app.R;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeRegisterActivityTest {
    /**
     * Not yet registered with the backend, so sending to it produces a code.
     */
    private static final String NEW_PHONE = "13900139000";
    private AppHost host;
    private CodeRegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppConfig.init(); // as the splash screen does
        activity = host.start(new Intent(host.app, CodeRegisterActivity.class));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Past ActionThrottler's one-second guard, as a user's next tap would be. */
    static void throttleGap() throws InterruptedException {
        // Real wall-clock sleep, so each call adds a full second to the test run.
        Thread.sleep(1000);
    }

    /**
     * Gives a six-digit code that is sure to differ: any code but 000000 gives 000000, and 000000
     * gives 111111. It throws NullPointerException if no code was sent.
     */
    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    private void sendCode(String phone) throws Exception {
        activity.etPhoneNum.setText(phone);
        activity.tvSendCode.performClick();
        assertTrue(host.await(() -> activity.tvSendCode.getText().toString().endsWith("秒")
                || activity.tvRegisterError.length() > 0));
    }

    private void submit(String code) throws Exception {
        activity.etCaptacher.setText(code);
        throttleGap();
        activity.btnRegister.performClick();
        assertTrue(host.await(() -> activity.isFinishing() || activity.tvRegisterError.length() > 0));
    }

    @Test
    public void registerBySmsCodeOpensIdentifyVerify() throws Exception {
        // The send control is hidden until the phone field holds a valid number.
        assertEquals(View.INVISIBLE, activity.tvSendCode.getVisibility());
        activity.etPhoneNum.setText(NEW_PHONE);
        assertEquals(View.VISIBLE, activity.tvSendCode.getVisibility());
        sendCode(NEW_PHONE);
        String code = host.backend.lastCode(NEW_PHONE);
        assertNotNull(code);
        assertEquals("60秒", activity.tvSendCode.getText().toString());

        activity.etCaptacher.setText(code);
        assertTrue(activity.btnRegister.isEnabled());
        submit(code);

        String token = UserSession.getToken(activity);
        assertFalse(token.isEmpty());
        assertEquals(host.backend.token(NEW_PHONE), token);
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(IdentifyVerifyActivity.class.getName(), next.getComponent().getClassName());
        // The key_from extra carries the simple class name of the screen that opened verification.
        assertEquals("CodeRegisterActivity", next.getStringExtra("key_from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goToLoginAndBottomTextOpenLoginAndShop() throws Exception {
        activity.findViewById(R.id.tv_tologin).performClick();
        // Lets the start request reach the shadow application before it is read.
        host.run(100);
        assertEquals(CodeLoginActivity.class.getName(),
                shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

        // Without the pause, the second tap within a second of the first could be swallowed and no
        // shop screen would start.
        throttleGap();
        activity.bottomView.performClick();
        Intent shop = shadowOf(host.app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(AppConfig.shopUrl, shop.getStringExtra("web_url"));
    }

    @Test
    public void countdownRunsSixtySecondsThenOffersResend() throws Exception {
        activity.etPhoneNum.setText(NEW_PHONE);
        activity.tvSendCode.performClick();
        sendCode(NEW_PHONE);  // a second tap before the answer: sends nothing
        // Gives any pending send time to finish before the countdown text is read.
        host.run(500);
        assertEquals("60秒", activity.tvSendCode.getText().toString());
        // The code from the single accepted send; the last assertion compares against it to prove
        // no later send happened.
        String first = host.backend.lastCode(NEW_PHONE);
        activity.tvSendCode.performClick(); // during the countdown: sends nothing

        // Advancing the main looper's clock by 59 of the 60 seconds leaves the text at 1 second,
        // since 60 - 59 = 1.
        shadowOf(Looper.getMainLooper()).idleFor(59, TimeUnit.SECONDS);
        assertEquals("1秒", activity.tvSendCode.getText().toString());
        // The final second ends the countdown and the control offers a resend.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("重新发送", activity.tvSendCode.getText().toString());
        host.run(1000);
        // The duplicate taps before and during the countdown produced no new code.
        assertEquals(first, host.backend.lastCode(NEW_PHONE));
    }

    @Test
    public void unreachableServerIsTold() throws Exception {
        // No code is sent first: the register request itself is the one that meets the stopped
        // host.
        host.stop();
        activity.etPhoneNum.setText(NEW_PHONE);
        submit("123456");
        assertEquals("网络连接失败，请检查网络", activity.tvRegisterError.getText().toString());
    }

    @Test
    public void registerButtonNeedsElevenDigitsAndSixDigitCode() {
        activity.etPhoneNum.setText(NEW_PHONE);
        activity.etCaptacher.setText("12345");
        assertFalse(activity.btnRegister.isEnabled());
        activity.etCaptacher.setText("123456");
        assertTrue(activity.btnRegister.isEnabled());
        // Ten digits disable the register button and hide the send control together.
        activity.etPhoneNum.setText("1390013900");
        assertFalse(activity.btnRegister.isEnabled());
        assertEquals(View.INVISIBLE, activity.tvSendCode.getVisibility());
        activity.etPhoneNum.setText(NEW_PHONE);
        assertTrue(activity.btnRegister.isEnabled());
    }

    @Test
    public void registeredPhoneAndWrongCodeShowBackendMessage() throws Exception {
        sendCode("13800138001");
        // A registered number gets the backend's already-registered text, and no code is created
        // for it.
        assertEquals("该手机号已注册，请直接登录", activity.tvRegisterError.getText().toString());
        assertNull(host.backend.lastCode("13800138001"));

        sendCode(NEW_PHONE);
        assertEquals("", activity.tvRegisterError.getText().toString());
        // After the wrong code, no token is stored and no next screen starts.
        submit(wrong(host.backend.lastCode(NEW_PHONE)));
        assertEquals("验证码不正确", activity.tvRegisterError.getText().toString());
        assertEquals("", UserSession.getToken(activity));
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
