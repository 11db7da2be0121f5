/*
 * Hosts the home web view with pull-to-refresh, a bill entry gated on verification and a
 * user-centre entry. Static helpers start it normally, reopen it after an environment switch, or
 * send a for_finish Intent that onNewIntent answers by finishing the task's activities and posting
 * MainFinishTask. homeUrl is copied from AppConfig when the activity is created and copied again
 * on every resume. A needsReload flag makes onResume reload that URL. The event receiver is
 * registered for three event tags in onCreate and unregistered in onDestroy.
 */
package com.welderia.android.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.OnClick;

import com.welderia.android.app.R;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.helper.SwitchEnvHelper;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.presenter.MainPresenter;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.ui.view.CustomWebView;
import com.welderia.android.app.ui.view.SwipeRefreshHelper;
import com.welderia.android.app.ui.view.TopTitleLayout;
import com.lorrora.android.toolkit.service.RestartAppService;
import com.lorrora.android.toolkit.utils.ToastUtils;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

public class MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    // 启动首页并携带 for_finish 标记
    public static void startForFinish(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // An Intent started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The flag travels as a Bundle extra, which onNewIntent reads back with getBoolean.
        Bundle extras = new Bundle();
        extras.putBoolean("for_finish", true);

        intent.putExtras(extras);
        context.startActivity(intent);
    }

    // 切换环境后按新环境重新打开首页
    public static void relaunch(Context context) {
        // AppConfig.init runs before the Intent is built, so the new instance's homeUrl field
        // initialiser reads the refreshed value. CLEAR_TASK removes the old activities, so a fresh
        // instance is made.
        AppConfig.init();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // 补丁结果：重启应用使补丁生效（RestartAppService 拉起，for_finish 结束当前进程）
    public static void onPatchResult(Context context) {
        // Starts the service first, then sends the for_finish Intent that makes the running
        // instance finish.
        RestartAppService.start(context);
        startForFinish(context);
    }

    @BindView(R.id.wv_main) CustomWebView webView;
    @BindView(R.id.vs_tips) ViewStub vsVerify;
    @BindView(R.id.top_title_layout) TopTitleLayout topTitleLayout;
    @BindView(R.id.srl_refresh) SwipeRefreshHelper srlRefresh;

    // 检测是否需要刷新WebView
    boolean needsReload = false;
    private Handler handler = new Handler();
    /**
     * Taken from AppConfig when the instance is constructed; onResume updates it.
     */
    String homeUrl = AppConfig.homeUrl;
    boolean firstLoad = true;

    private void setupWebView() {
        // The client is set before loadUrl so it handles the first page load too.
        this.webView.setWebViewClient(new MainWebViewClient(this));
            this.webView.loadUrl(this.homeUrl);
    }

    private EventReceiver<Object> eventObserver = new MainActivityEventHandler(this);

    /**
     * Pull-to-refresh reloads the current homeUrl with loadUrlOnly rather than re-running
     * setupWebView.
     */
    @Override
    public void onRefresh() {
        webView.loadUrlOnly(this.homeUrl);
    }

    @Override
    public Presenter createPresenter() {
        return createMainPresenter();
    }

    /**
     * Opens bills only when the user is verified, hiding the left indicator first; otherwise it
     * shows a toast.
     */
    @OnClick(R.id.iv_close) void goBill() {
        if (UserSession.isVerified) {
            topTitleLayout.setPointLeftVisible(false);
            BillActivity.start(this, null);
        } else {
            ToastUtils.show(this, getString(R.string.identify_tip));
        }
    }

    @OnClick(R.id.iv_user_center) void goUserCenter() {
        UserCenterActivity.start(this);
    }

    public MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Making a ViewStub visible inflates its layout, which is why tv_verify can only be looked up
     * after this line. Swipe refresh is disabled while the prompt shows.
     */
    public void showVerifyView() {
        vsVerify.setVisibility(View.VISIBLE);
        srlRefresh.setEnabled(false);
        findViewById(R.id.tv_verify).setOnClickListener(new MainIdentifyClick(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        EventBus.getInstance().register(EventTags.LOG_OUT_SUCCESS, eventObserver);
        EventBus.getInstance().register(EventTags.VERIFY_SUCCESS, eventObserver);
        EventBus.getInstance().register(EventTags.ALI_PAY_SUCCESS, eventObserver);

        setupWebView();

        srlRefresh.setOnRefreshListener(this);

        // The indicator starts from UserSession.hasExpiredBills; goBill hides it once the user
        // opens bills.
        topTitleLayout.setPointLeftVisible(UserSession.hasExpiredBills);

        // Paired with checkSwitchEnv in onResume and releaseSwitchEnv in onPause.
        SwitchEnvHelper.initSwitchEnv();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventObserver);
    }

    private long lastBackPressTime;

    /**
     * Back exits only on a second press within 2000 ms. With lastBackPressTime at 0, a press at
     * t=10000 shows the toast, stores 10000 and returns false without calling super, so nothing
     * closes. A press at 11500 (a gap of 1500) falls through to the default handling. A press at
     * 12500 (a gap of 2500) shows the toast again. Other keys go straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastBackPressTime > 2000) {
                ToastUtils.show(this, "再次点击返回退出");
                lastBackPressTime = currentTimeMillis;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this Intent instead of the one that first
        // created the activity.
        setIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().getBoolean("for_finish")) {
                // Finishes this activity and those below it in the same task with the same
                // affinity; 200 ms later MainFinishTask runs on the main-thread Handler.
                android.support.v4.app.ActivityCompat.finishAffinity(this);
                handler.postDelayed(new MainFinishTask(this), 200L);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SwitchEnvHelper.releaseSwitchEnv();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The environment check runs before homeUrl is re-read from AppConfig.
        SwitchEnvHelper.checkSwitchEnv(this);

        this.homeUrl = AppConfig.homeUrl;

        // Only a pending needsReload triggers the reload; a resume without it leaves the page as
        // it is.
        if (this.needsReload) {
            this.webView.loadUrlOnly(this.homeUrl);
            this.needsReload = false;
        }
    }
}
