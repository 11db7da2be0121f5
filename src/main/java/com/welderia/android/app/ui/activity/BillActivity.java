package com.welderia.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welderia.android.app.R;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.presenter.BillPresenter;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.ui.adapter.BillPagerAdapter;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Shows bills in tabs, with stubs for the error and no-bill states.
 */
public class BillActivity extends BaseActivity {
    @BindView(2131558553)
    LinearLayout billContent;
    @BindView(2131558555)
    ViewPager billPager;
    private EventReceiver<Object> eventListener = new BillEventHandler(this);
    private boolean errorShown = false;
    private BillPagerAdapter pagerAdapter;
    @BindView(2131558554)
    TabLayout tabLayout;
    @BindView(2131558546)
    ViewStub vsError;
    @BindView(2131558556)
    ViewStub vsNoBill;

    /**
     * Empty or null billId is left out of the intent, so the presenter sees no contract_id extra.
     */
    public static void start(Context context, String billId) {
        Intent intent = new Intent(context, BillActivity.class);
        if (!TextUtils.isEmpty(billId)) {
            intent.putExtra("contract_id", billId);
        }
        context.startActivity(intent);
    }

    public void showBills(BillEntity billEntity, int curItem) {
        // Reverts the error state first; 8 is GONE and 0 is VISIBLE.
        if (this.errorShown) {
            this.errorShown = false;
            this.vsError.setVisibility(8);
            this.billContent.setVisibility(0);
        }
        // A true result here shows the no-bill stub and returns early, so the tabs are not built.
        if (((BillPresenter) this.presenter).hasNoBills(billEntity)) {
            this.vsNoBill.setVisibility(0);
            ((TextView) findViewById(R.id.txt_no_bill)).setText("没有账单");
            ((TextView) findViewById(R.id.txt_help_click)).setText("生活还是轻松惬意呢~");
            // The stub views are looked up only after the stub is made visible, because inflating
            // it puts them in the hierarchy.
            findViewById(R.id.clickHelp).setVisibility(8);
            return;
        }
        if (this.vsNoBill.getVisibility() == 0) {
            this.vsNoBill.setVisibility(8);
        }
        // The adapter and tabs are set up once; later calls update the data and select curItem.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new BillPagerAdapter(this, billEntity);
            this.billPager.setAdapter(this.pagerAdapter);
            this.tabLayout.setupWithViewPager(this.billPager);
        } else {
            this.pagerAdapter.updateBills(billEntity);
            if (this.tabLayout.getSelectedTabPosition() != curItem) {
                // getTabAt returns null when curItem is out of range, which would throw here.
                this.tabLayout.getTabAt(curItem).select();
            }
        }
    }

    public void loadBills(boolean more, int duration) {
        ((BillPresenter) this.presenter).loadBills(more, duration);
    }

    @Override
    public Presenter createPresenterFromIntent(Intent intent) {
        return createBillPresenter(intent);
    }

    @OnClick({2131558693})
    void clickFinish() {
        finish();
    }

    public BillPresenter createBillPresenter(Intent intent) {
        return new BillPresenter(this, intent);
    }

    public void showError() {
        this.errorShown = true;
        this.vsError.setVisibility(0);
        // btn_pay_rent lives in the error stub, so its listener can be attached only after the
        // stub is inflated.
        findViewById(R.id.btn_pay_rent).setOnClickListener(new BillPayClick(this));
        this.billContent.setVisibility(8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // Runs after setContentView, so the bound views exist when the first load completes.
        loadBills(false, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this.eventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume but unregistered only in onDestroy, so each resume repeats the
        // registrations for events 1, 4 and 5.
        EventBus.getInstance().register(EventTags.LOG_OUT_SUCCESS, this.eventListener);
        EventBus.getInstance().register(EventTags.ALI_PAY_SUCCESS, this.eventListener);
        EventBus.getInstance().register(EventTags.ALI_PAY_FAILED, this.eventListener);
    }
}
