/*
 * Phone-and-SMS-code login screen. onCreate binds views, listens for LOG_IN_SUCCESS, ties the
 * send-code view to the phone field, installs a layout listener for the soft keyboard and
 * schedules a delayed keyboard toggle. The login button runs CodeLoginSubmitCallback through
 * ActionThrottler. onLoginSuccess stores the token, uuid and flags in UserSession, registers push
 * for the uuid, posts the login events, opens MainActivity and finishes. showLoading and
 * hideLoading are replaced here by an in-layout loading view, and showProgress and hideProgress
 * swap the button label for a progress bar.
 */
package com.welderia.android.app.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welderia.android.app.R;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.event.EventPoster;
import com.welderia.android.app.helper.ActionThrottler;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.helper.VerifyCodeListener;
import com.welderia.android.app.helper.push.XgPushRegistrar;
import com.welderia.android.app.presenter.CodeLoginPresenter;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.ui.view.MaterialProgressBar;
import com.welderia.android.app.ui.view.SendSmsCodeView;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

import java.util.Timer;

import org.json.JSONObject;

public class CodeLoginActivity extends BaseActivity {
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.et_captacher)
    EditText etCaptacher;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.mask_view)
    View maskView;
    @BindView(R.id.mpb_progress)
    MaterialProgressBar materialProgressBar;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it is live when onLoginSuccess
     * posts LOG_IN_SUCCESS.
     */
    private EventReceiver<Object> loginEventListener = new CodeLoginEventHandler(this);
    private VerifyCodeListener smsCallback = new CodeLoginErrorCallback(this);
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.tv_login_error)
    TextView tvLoginError;
    @BindView(R.id.tv_send_code)
    SendSmsCodeView tvSendCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CodeLoginActivity.class));
    }

    /**
     * shift is the amount by which the bottom of anchorView passes the visible frame r; for example
     * a bottom at 1500 with r.bottom at 1200 gives 300, so movedView slides up 300 px.
     */
    final void shiftForKeyboard(Rect r, View anchorView, View movedView) {
        // getLocationInWindow writes x into index 0 and y into index 1; only y is used.
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int shift = (location[1] + anchorView.getHeight()) - r.bottom;
        float currentTY = movedView.getTranslationY();
        // The view slides only when the anchor reaches the frame bottom and is not already
        // shifted, so repeated layout passes while the keyboard stays up do not stack
        // translations.
        if (shift >= 0 && currentTY == 0.0f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(movedView, "translationY", new float[]{0.0f, -shift});
            animator.setDuration(300);
            animator.start();
        }
    }

    void resetTranslation(View view) {
        float translationY = view.getTranslationY();
        // With no translation there is nothing to animate, so any scroll offset is reset instead.
        if (translationY == 0.0f) {
            view.scrollTo(0, 0);
        } else {
            // Animates back to 0 over the same 300 ms used for the upward slide.
            ObjectAnimator.ofFloat(view, "translationY", new float[]{translationY, 0.0f}).setDuration(300).start();
        }
    }

    private void addTextWatchers() {
        this.etCaptacher.addTextChangedListener(new CodeLoginCaptchaWatcher(this));
        this.etPhoneNum.addTextChangedListener(new CodeLoginPhoneWatcher(this));
    }

    private void scheduleKeyboardToggle() {
        // A new Timer is created on each call; the keyboard toggle runs 500 ms later on the
        // timer's own thread, not on the UI thread.
        new Timer().schedule(new CodeLoginShowKeyboardTask(this), 500);
    }

    public void setupKeyboardListener(View root, View anchorView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new CodeLoginLayoutListener(this, root, anchorView));
    }

    public void showError(String message) {
        this.tvLoginError.setText(message);
    }

    public void onLoginSuccess(JSONObject response) {
        UserSession.saveToken(this, response.optString("token"));
        String uuid = response.optString("uuid");
        // A flag counts as true only when the response value is exactly the string "1"; any other
        // value, including a missing key, reads as false.
        UserSession.isVerified = TextUtils.equals("1", response.optString("is_verified"));
        UserSession.hasExpiredBills = TextUtils.equals("1", response.optString("has_expired_bills"));
        // The uuid is read once and used both for the session and for push registration.
        UserSession.saveUuid(this, uuid);
        XgPushRegistrar.register(this, uuid);
        EventPoster.post(AppConfig.loginEvent);
        MainActivity.start(this);
        // Posts LOG_IN_SUCCESS, which this activity listens for itself, before it finishes.
        EventBus.getInstance().post(EventTags.LOG_IN_SUCCESS, null);
        finish();
    }

    @OnClick({R.id.btn_finish})
    void clickFinish() {
        finish();
    }

    @OnClick({R.id.btn_login})
    void codeLogin() {
        // The submit work runs in CodeLoginSubmitCallback, and ActionThrottler decides when it
        // runs rather than this click handler.
        ActionThrottler.runThrottled(new CodeLoginSubmitCallback(this));
    }

    @Override
    public Presenter createPresenter() {
        // Because this override returns a presenter, BaseActivity does not fall back to
        // createPresenterFromIntent for this screen.
        return createLoginPresenter();
    }

    @Override
    public void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
        // Offsetting by the negative of main's translation keeps the loading view in place while
        // the form is slid up. With main at -300, the loading view is moved by +300.
        this.loadingView.setTranslationY(-this.main.getTranslationY());
    }

    @Override
    public void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
    }

    public CodeLoginPresenter createLoginPresenter() {
        return new CodeLoginPresenter(this);
    }

    public void clearError() {
        this.tvLoginError.setText("");
    }

    public void showProgress() {
        this.materialProgressBar.setVisibility(View.VISIBLE);
        // Clearing the label leaves room for the progress bar; hideProgress restores it from
        // R.string.code_login.
        this.btnLogin.setText("");
        this.maskView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        this.materialProgressBar.setVisibility(View.GONE);
        this.btnLogin.setText(getString(R.string.code_login));
        this.maskView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_login);
        EventBus.getInstance().register(EventTags.LOG_IN_SUCCESS, this.loginEventListener);
        // smsCallback, a CodeLoginErrorCallback, is the listener the send-code view is given along
        // with the phone field.
        this.tvSendCode.bindPhoneInput(this.etPhoneNum, "2", this.smsCallback);
        // main is the observed root and btnLogin the anchor handed to CodeLoginLayoutListener.
        setupKeyboardListener(this.main, this.btnLogin);
        // The layout listener must be in place before the delayed keyboard toggle runs.
        scheduleKeyboardToggle();
        addTextWatchers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this.loginEventListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Returning main to rest on pause means the next keyboard slide starts from translation 0,
        // which shiftForKeyboard requires before it animates.
        resetTranslation(this.main);
    }
}
