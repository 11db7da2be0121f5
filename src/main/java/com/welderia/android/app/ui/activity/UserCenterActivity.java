/*
 * Personal centre screen showing the user's name, avatar, up to two rent lines and a menu list,
 * with logout and identity-verification prompts. On create it registers for VERIFY_SUCCESS and
 * LOG_OUT_SUCCESS and asks the presenter for user info. The presenter then calls showData or
 * showError, which swap the content layout and the error stub using errorShown. Tapping the name
 * or avatar prompts for verification only while the session is unverified.
 */
package com.welderia.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welderia.android.app.R;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.data.model.UserCenterEntity;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.helper.image.ImageLoader;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.presenter.UserCenterPresenter;
import com.welderia.android.app.ui.adapter.MenuAdapter;
import com.welderia.android.app.ui.dialog.TipDialogBuilder;
import com.lorrora.android.toolkit.utils.DialogUtils;
import com.lorrora.android.toolkit.utils.ListUtils;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

import java.util.List;

/**
 * ================================================
 * 个人中心
 * ================================================
 */
public class UserCenterActivity extends BaseActivity {

    /**
     * True between showError and the next showData, so showData knows it must restore the content
     * layout.
     */
    private boolean errorShown = false;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_rent_title)
    TextView tvRentTitle;
    @BindView(R.id.tv_rent_range)
    TextView tvRentRange;
    @BindView(R.id.tv_rent_range_lastest)
    TextView tvRentRangeLastest;
    @BindView(R.id.label_list)
    ListView labelList;
    @BindView(R.id.vs_error)
    ViewStub vsError;
    @BindView(R.id.user_content)
    LinearLayout userContent;

    /**
     * One receiver instance is kept so the single unregister in onDestroy removes both
     * registrations made in onCreate.
     */
    private EventReceiver<Object> eventListener = new UserCenterEventHandler(this);


    public static void start(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        context.startActivity(intent);
    }

    private void verifyIdentity() {
        // A verified session makes a tap on the name or avatar do nothing.
        if (!UserSession.isVerified) {
            // The positive button is labelled as cancel and only dismisses. The negative button
            // leads to identity verification.
            DialogUtils.showDialog(this, new TipDialogBuilder().setContext(this).setMessage("您还没有进行身份认证")
                    .setPositiveText("取消").setPositiveListener(new UserCenterDismissDialogCallback(this))
                    .setNegativeText("身份认证").setNegativeListener(new UserCenterIdentifyDialogCallback(this))
                    .build());
        }
    }

    public void showData(UserCenterEntity userCenterEntity) {
        // An error view that is showing is swapped back to content before the fields are filled.
        if (errorShown) {
            errorShown = false;
            vsError.setVisibility(View.GONE);
            userContent.setVisibility(View.VISIBLE);
        }

        UserCenterEntity.DataBean data = userCenterEntity.getData();
        // data and userInfo are dereferenced without checks, so the entity must carry both.
        UserCenterEntity.DataBean.UserInfoBean userInfo = data.getUserInfo();

        // 姓名
        tvUserName.setText(userInfo.getTruename());
        // 头像
        ImageLoader.loadImageWithPlaceholder(this, userInfo.getAvstar(), ivUser, R.mipmap.user);

        // 房租
        List<String> rentInfos = userInfo.getRentInfo();
        // A null or empty rent list hides the title and both rent lines.
        if (ListUtils.isEmpty(rentInfos)) {
            tvRentTitle.setVisibility(View.GONE);
            tvRentRange.setVisibility(View.GONE);
            tvRentRangeLastest.setVisibility(View.GONE);
        } else {
            tvRentTitle.setVisibility(View.VISIBLE);
            tvRentRange.setVisibility(View.VISIBLE);
            tvRentRange.setText(rentInfos.get(0));
            // Example: a list of one entry shows the first line and hides the second. Two or more
            // entries show the first two, and entries from index 2 on are ignored.
            if (rentInfos.size() >= 2) {
                tvRentRangeLastest.setVisibility(View.VISIBLE);
                tvRentRangeLastest.setText(rentInfos.get(1));
            } else {
                tvRentRangeLastest.setVisibility(View.GONE);
            }
        }

        // 菜单
        List<UserCenterEntity.DataBean.MenusBean> menus = data.getMenus();
        // A new adapter is set on every showData call, replacing the previous menu list.
        labelList.setAdapter(new MenuAdapter(this, menus));
    }

    @OnClick(R.id.tv_left)
    void clickFinish() {
        finish();
    }

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @OnClick(R.id.iv_user)
    void ivUserVerfiy() {
        verifyIdentity();
    }

    public UserCenterPresenter buildPresenter() {
        return new UserCenterPresenter(this);
    }

    /**
     * Sets the flag first so that the next showData restores the content.
     */
    public void showError() {
        this.errorShown = true;
        // A ViewStub has a parent only until it inflates. The parent check therefore inflates the
        // stub once, and later calls just make it visible again.
        if (vsError.getParent() != null) {
            vsError.inflate();
        }
        vsError.setVisibility(View.VISIBLE);
        // The reload button lives in the inflated stub, so it can be found only after the inflate
        // above.
        findViewById(R.id.bt_reload).setOnClickListener(new UserCenterReloadClick(this));
        userContent.setVisibility(View.GONE);
    }

    @OnClick(R.id.bt_logout)
    void logout() {
        // As in the verify prompt, the positive button is labelled as cancel and only dismisses,
        // while the negative button, labelled to confirm, performs the logout.
        DialogUtils.showDialog(this, new TipDialogBuilder().setContext(this)
                .setShowCancelButton(true).setMessage("您确定退出登录吗").setPositiveText("取消")
                .setNegativeText("确定").setPositiveListener(new UserCenterNullableDismissCallback(this))
                .setNegativeListener(new UserCenterLogoutDialogCallback(this)).build());
    }

    @OnClick(R.id.tv_user_name)
    void nameVerify() {
        verifyIdentity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before registering and fetching, so the bound views exist if the
        // presenter answers straight away.
        setContentView(R.layout.activity_user_center);
        // VERIFY_SUCCESS and LOG_OUT_SUCCESS are registered once on create and both removed by the
        // single unregister in onDestroy.
        EventBus.getInstance().register(EventTags.VERIFY_SUCCESS, eventListener);
        EventBus.getInstance().register(EventTags.LOG_OUT_SUCCESS, eventListener);
        ((UserCenterPresenter) presenter).fetchUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A single unregister removes this receiver from both events registered in onCreate.
        EventBus.getInstance().unregister(eventListener);
    }
}
