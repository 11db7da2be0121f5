/*
 * Runs the phone-number sign-up screen with an SMS code field, a register button, an error line
 * and progress and loading overlays. Helper objects built with this activity are attached in
 * different places: the code-send callback in onCreate, text watchers on both fields, and a click
 * handler on the bottom view in each onResume. onResume schedules LayoutWaitTask 300 ms later on a
 * Timer, and onPause cancels that Timer and undoes any keyboard shift of the scroll view. The
 * event receiver is registered for LOG_IN_SUCCESS in onCreate and unregistered in onDestroy.
 */
package com.welderia.android.app.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welderia.android.app.R;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.helper.ActionThrottler;
import com.welderia.android.app.helper.VerifyCodeListener;
import com.welderia.android.app.presenter.CodeRegisterPresenter;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.ui.view.MaterialProgressBar;
import com.welderia.android.app.ui.view.SendSmsCodeView;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

import java.util.Timer;

public class CodeRegisterActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CodeRegisterActivity.class));
    }

    @BindView(R.id.et_phone_num) EditText etPhoneNum;
    @BindView(R.id.et_captacher) EditText etCaptacher;

    @BindView(R.id.tv_send_code) SendSmsCodeView tvSendCode;
    //注册
    @BindView(R.id.btn_register) TextView btnRegister;
    @BindView(R.id.tv_register_error) TextView tvRegisterError;

    @BindView(R.id.iv_user_avar) ImageView ivUserAvar;
    @BindView(R.id.main) ScrollView main;
    @BindView(R.id.bottom_register_view) TextView bottomView;
    @BindView(R.id.loading_title) MaterialProgressBar materialProgressBar;
    @BindView(R.id.mask_view) View maskView;
    @BindView(R.id.loading_view) View loadingView;

    /**
     * Created at field initialisation and handed to tvSendCode in onCreate; it keeps a reference
     * to this activity.
     */
    private VerifyCodeListener sendCodeCallback = new CodeRegisterErrorCallback(this);

    private EventReceiver<Object> eventObserver = new CodeRegisterEventHandler(this);

    /**
     * The same listener instance must be used for add and remove, because ViewTreeObserver removes
     * by identity.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new CodeRegisterLayoutListener(this);

    /**
     * Replaced with a new Timer on every onResume and cancelled in onPause, so at most one pending
     * LayoutWaitTask belongs to the visible screen.
     */
    private Timer layoutTimer;

    /**
     * Slides the scroll view up just enough to bring the bottom view's lower edge to the visible
     * frame's bottom. Example: the view's top is at 1500 px in the window, its height is 100 and
     * r.bottom is 1400, so overlap is 200 and main animates from 0 to -200 over 300 ms. A negative
     * overlap means the view already fits and nothing moves. The translationY == 0 check stops
     * repeated layout passes from starting a second animation while the view is already shifted.
     */
    void adjustForKeyboard(Rect r) {
        int[] location = new int[2];
        bottomView.getLocationInWindow(location);
        int overlap = location[1] + bottomView.getHeight() - r.bottom;
        if (overlap >= 0 && main.getTranslationY() == 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(main, "translationY", 0F, -overlap);
            animator.setDuration(300).start();
        }
    }

    private void addTextWatchers() {
        etPhoneNum.addTextChangedListener(new PhoneTextWatcher(this));
        etCaptacher.addTextChangedListener(new RegisterButtonWatcher(this));
    }

    private void setBottomClickListener() {
        bottomView.setOnClickListener(new CodeRegisterShopClick(this));
    }

    /**
     * Undoes adjustForKeyboard. If the view was never shifted it only scrolls to the top.
     * Otherwise it animates translationY from its current value back to 0, and the scroll position
     * is left unchanged.
     */
    final void resetScrollPosition() {
        float y = main.getTranslationY();
        if (y == 0) {
            main.scrollTo(0, 0);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(main, "translationY", y, 0F);
            animator.setDuration(300).start();
        }
    }

    public void showRegisterError(String errorMsg) {
        tvRegisterError.setText(errorMsg);
    }

    public void clearError() {
        tvRegisterError.setText("");
    }

    /**
     * Clears the button label so the progress bar shows in its place. The mask view is shown
     * alongside it.
     */
    public void showProgress() {
        materialProgressBar.setVisibility(View.VISIBLE);
        btnRegister.setText("");
        maskView.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the label from the string resource, because showProgress erased it.
     */
    public void hideProgress() {
        materialProgressBar.setVisibility(View.GONE);
        btnRegister.setText(getString(R.string.my_register_text));
        maskView.setVisibility(View.GONE);
    }

    /**
     * Counter-shifts the loading view by the opposite of main's current translation. For example,
     * main at -200 puts loadingView at +200.
     */
    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setTranslationY(-main.getTranslationY());
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The click goes through ActionThrottler rather than straight to the submit callback.
     */
    @OnClick(R.id.btn_register) void codeRegister() {
        ActionThrottler.runThrottled(new CodeRegisterSubmitCallback(this));
    }

    @OnClick(R.id.tv_tologin) void goLogin() {
        CodeLoginActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coderegister);

        EventBus.getInstance().register(EventTags.LOG_IN_SUCCESS, eventObserver);

        // Gives the send-code view the phone field to read from and the callback for its result.
        tvSendCode.bindPhoneInput(etPhoneNum, "1", sendCodeCallback);
        addTextWatchers();
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate, so the bus no longer holds a receiver that
        // references the destroyed activity.
        super.onDestroy();
        EventBus.getInstance().unregister(eventObserver);
    }

    /**
     * Focus is cleared and the keyboard shift reset before leaving. The listener is detached and
     * the timer cancelled so no layout work runs for a paused screen. layoutTimer is non-null here
     * because onResume always runs before onPause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        etPhoneNum.clearFocus();
        etCaptacher.clearFocus();
        resetScrollPosition();
        main.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        layoutTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom click handler is reattached with a new instance on every resume.
        setBottomClickListener();
        main.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        // java.util.Timer runs its task on its own background thread, not the main thread.
        layoutTimer = new Timer();
        layoutTimer.schedule(new LayoutWaitTask(this), 300L);
    }

    @Override
    public Presenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * Builds the presenter around this activity; createPresenter returns this result as the
     * general Presenter type.
     */
    public CodeRegisterPresenter createRegisterPresenter() {
        return new CodeRegisterPresenter(this);
    }
}
