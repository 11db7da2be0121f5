/*
 * Runs the identity check screen: a name and ID-number form, an auth button and a close button,
 * with loading shown as a spinner over the button. The caller's origin comes from the presenter,
 * which is built from the launching Intent, and it decides in exitPage whether closing also opens
 * the home screen. Back and close both route through exitPage. Activity results are forwarded to
 * CreditApp, and the event receiver is registered for LOG_OUT_SUCCESS in each onResume.
 */
package com.welderia.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.welderia.android.app.R;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.helper.ActionThrottler;
import com.welderia.android.app.presenter.IdentifyVerifyPresenter;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.ui.view.MaterialProgressBar;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * 实名认证
 */

public class IdentifyVerifyActivity extends BaseActivity {

    /**
     * from is stored under key_from; exitPage compares the value it gets back with
     * CodeRegisterActivity's simple class name.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, IdentifyVerifyActivity.class);
        intent.putExtra("key_from", from);
        context.startActivity(intent);
    }

    @BindView(R.id.identify_main)
    View main;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.btn_auth)
    TextView btnAuth;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.loading_title)
    MaterialProgressBar materialProgressBar;
    @BindView(R.id.mask_view)
    View maskView;

    /**
     * Filled in onCreate from the presenter; exitPage compares it by value.
     */
    private String fromKey;

    CreditApp creditApp;

    /**
     * Built with this activity at field initialisation; onResume registers it and onDestroy
     * unregisters it.
     */
    private EventReceiver<Object> eventObserver = new IdentifyVerifyEventHandler(this);

    /**
     * Watches layout changes of the root view; the listener instance is not kept, so it is never
     * removed here.
     */
    private void setupKeyboardListener() {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    private void addTextWatchers() {
        etIdNumber.addTextChangedListener(new IdNumberWatcher(this));
        etName.addTextChangedListener(new IdNameWatcher(this));
    }

    public void showError(String errorMsg) {
        tvErrorMsg.setText(errorMsg);
    }

    /**
     * The click is wrapped by ActionThrottler before the verify callback runs.
     */
    @OnClick(R.id.btn_auth)
    void checkAuth() {
        ActionThrottler.runThrottled(new IdentifyVerifyCallback(this));
    }

    @OnClick(R.id.iv_close)
    void clickFinish() {
        exitPage();
    }

    @Override
    public Presenter createPresenter() {
        return createAuthPresenter();
    }

    /**
     * Overrides the base loading display with a spinner in the auth button, clearing its label and
     * showing the mask.
     */
    @Override
    public void showLoading() {
        materialProgressBar.setVisibility(View.VISIBLE);
        btnAuth.setText("");
        maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        materialProgressBar.setVisibility(View.GONE);
        btnAuth.setText(getString(R.string.check_text));
        maskView.setVisibility(View.GONE);
    }

    /**
     * Receives the launching Intent, which is how the key_from extra reaches the presenter.
     */
    public IdentifyVerifyPresenter createAuthPresenter() {
        return new IdentifyVerifyPresenter(this, getIntent());
    }

    /**
     * TextUtils.equals returns false when fromKey is null, so an Intent without key_from only
     * finishes the screen.
     */
    public void exitPage() {
        // 从注册页进入时才跳转首页
        if (TextUtils.equals(CodeRegisterActivity.class.getSimpleName(), fromKey)) {
            MainActivity.start(this);
        }

        finish();
    }

    public void clearError() {
        tvErrorMsg.setText("");
    }

    public void enableInputs() {
        etName.setEnabled(true);
        etIdNumber.setEnabled(true);
    }

    /**
     * Gives helper classes access to BaseActivity's own loading display, which showLoading here
     * replaces with the button spinner.
     */
    public void callBaseShowLoading() {
        super.showLoading();
    }

    public void callBaseHideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result straight to CreditApp's static handler.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_verify);

        // Depends on the presenter already existing at this point, since it is read right after
        // super.onCreate.
        fromKey = ((IdentifyVerifyPresenter) presenter).getFromKey();

        // Passes the application context, not the activity, to CreditApp.getOrCreateInstance.
        creditApp = CreditApp.getOrCreateInstance(getApplicationContext());

        addTextWatchers();
        setupKeyboardListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, while unregister runs only in onDestroy.
        EventBus.getInstance().register(EventTags.LOG_OUT_SUCCESS, eventObserver);
    }
}
