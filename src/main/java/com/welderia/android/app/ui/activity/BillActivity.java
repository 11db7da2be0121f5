/*
 * Screen that lists a user's bills in tabs, swapping in error and empty states through ViewStubs.
 * onCreate inflates the layout, which binds the views, and then asks BillPresenter to load bills;
 * the presenter is built from the launching Intent, which start may give a contract_id extra.
 * showBills and showError are the entry points for results, and showBills undoes any error state
 * before choosing between the empty view and the pager. The same BillEventHandler instance
 * receives every event tag registered in onResume.
 */
package com.welderia.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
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

public class BillActivity extends BaseActivity {
    @BindView(R.id.bill_content)
    LinearLayout billContent;
    @BindView(R.id.bill_pager)
    ViewPager billPager;
    /**
     * One listener instance serves all three tags registered in onResume and is the one passed to
     * unregister in onDestroy.
     */
    private EventReceiver<Object> eventListener = new BillEventHandler(this);
    private boolean errorShown = false;
    private BillPagerAdapter pagerAdapter;
    @BindView(R.id.bill_tabs)
    TabLayout tabLayout;
    @BindView(R.id.vs_bill_error)
    ViewStub vsError;
    @BindView(R.id.vs_no_bill)
    ViewStub vsNoBill;

    public static void start(Context context, String billId) {
        Intent intent = new Intent(context, BillActivity.class);
        // A null or empty billId adds nothing, so the started intent carries no contract_id extra
        // at all.
        if (!TextUtils.isEmpty(billId)) {
            intent.putExtra("contract_id", billId);
        }
        context.startActivity(intent);
    }

    public void showBills(BillEntity billEntity, int curItem) {
        // Reverts the error state first.
        if (this.errorShown) {
            this.errorShown = false;
            this.vsError.setVisibility(View.GONE);
            this.billContent.setVisibility(View.VISIBLE);
        }
        // The cast holds because createPresenter is not overridden here and returns null, so
        // presenter comes from createPresenterFromIntent as a BillPresenter.
        if (((BillPresenter) this.presenter).hasNoBills(billEntity)) {
            // Making the stub visible inflates its layout, which is why the no-bill views are
            // looked up by id only after this line.
            this.vsNoBill.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_no_bill)).setText("没有账单");
            ((TextView) findViewById(R.id.txt_help_click)).setText("生活还是轻松惬意呢~");
            findViewById(R.id.clickHelp).setVisibility(View.GONE);
            // Returning here leaves the pager and adapter untouched, so data from an earlier load
            // stays in the adapter.
            return;
        }
        if (this.vsNoBill.getVisibility() == View.VISIBLE) {
            this.vsNoBill.setVisibility(View.GONE);
        }
        // The first non-empty result creates the adapter and links the tabs to the pager. Later
        // results reuse the adapter and only move the selection to curItem.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new BillPagerAdapter(this, billEntity);
            this.billPager.setAdapter(this.pagerAdapter);
            this.tabLayout.setupWithViewPager(this.billPager);
        } else {
            this.pagerAdapter.updateBills(billEntity);
            if (this.tabLayout.getSelectedTabPosition() != curItem) {
                // getTabAt returns null for an index outside the tab count, so curItem must name
                // an existing tab.
                this.tabLayout.getTabAt(curItem).select();
            }
        }
    }

    /**
     * Both arguments go straight to the presenter; the first load from onCreate uses false and tab
     * 0.
     */
    public void loadBills(boolean silent, int tabIndex) {
        ((BillPresenter) this.presenter).loadBills(silent, tabIndex);
    }

    @Override
    public Presenter createPresenterFromIntent(Intent intent) {
        return createBillPresenter(intent);
    }

    @OnClick({R.id.btn_finish})
    void clickFinish() {
        finish();
    }

    public BillPresenter createBillPresenter(Intent intent) {
        return new BillPresenter(this, intent);
    }

    public void showError() {
        this.errorShown = true;
        this.vsError.setVisibility(View.VISIBLE);
        // The retry button is looked up only after the stub is made visible, because inflating the
        // stub is what creates it.
        findViewById(R.id.btn_pay_rent).setOnClickListener(new BillRetryClick(this));
        this.billContent.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // setContentView must run first so the bound fields exist before loading starts.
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
        // registrations for LOG_OUT_SUCCESS, ALI_PAY_SUCCESS and ALI_PAY_FAILED.
        EventBus.getInstance().register(EventTags.LOG_OUT_SUCCESS, this.eventListener);
        EventBus.getInstance().register(EventTags.ALI_PAY_SUCCESS, this.eventListener);
        EventBus.getInstance().register(EventTags.ALI_PAY_FAILED, this.eventListener);
    }
}
