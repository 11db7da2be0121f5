/*
 * Shows the first payment due on one contract (contract number, first rent, deposit, down payment
 * and partner) and lets the user start paying it. start puts the contract number into the intent,
 * and the presenter, which is built from that intent, loads the data and calls showData or
 * showError. These two swap the content layout and the error stub, and errorShown records which
 * one is up. The screen begins a location request on create and stops it on destroy. Event bus
 * registrations for logout and payment results are made on resume.
 */
package com.welderia.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welderia.android.app.R;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.data.model.PayFirstBaseEntity;
import com.welderia.android.app.helper.ActionThrottler;
import com.welderia.android.app.helper.LocationHelper;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.presenter.PayFirstPresenter;
import com.lorrora.android.toolkit.utils.ToastUtils;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * ================================================
 * 支付首期
 * ================================================
 */

public class PayFirstActivity extends BaseActivity {

    @BindView(R.id.tv_contract_id)
    TextView tvContractId;
    @BindView(R.id.tv_first_rent)
    TextView tvFirstRent;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_down_payment)
    TextView tvDownPayment;
    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.vs_error)
    ViewStub vsError;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * True between showError and the next showData, so showData knows it must restore the content
     * layout.
     */
    private boolean errorShown = false;

    String longitude;
    String latitude;

    /**
     * A single receiver instance is kept so that the register calls in onResume and the unregister
     * in onDestroy refer to the same object.
     */
    private EventReceiver<Object> eventListener = new PayFirstEventHandler(this);


    public static void start(Context context, String contractNo) {
        // A null or empty contract number shows a toast and opens nothing, so the screen is never
        // launched without its key.
        if (TextUtils.isEmpty(contractNo)) {
            ToastUtils.show(context, "参数异常");
        } else {
            Intent intent = new Intent(context, PayFirstActivity.class);
            intent.putExtra("contract_no", contractNo);
            context.startActivity(intent);
        }
    }

    /**
     * An error view that is showing is swapped back to content before any label is filled.
     * baseEntity and its data must be non-null, because both are dereferenced directly.
     */
    public void showData(PayFirstBaseEntity baseEntity) {
        if (this.errorShown) {
            vsError.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            this.errorShown = false;
        }

        PayFirstBaseEntity.DataBean data = baseEntity.getData();

        tvContractId.setText(getResources().getString(R.string.string_arg_contract_no,
                data.getContract_no()));
        // Rent, deposit and down payment all use the same month-price format string.
        tvFirstRent.setText(getString(R.string.string_format_month_price,
                data.getMonthly_rent()));
        tvDeposit.setText(getString(R.string.string_format_month_price,
                data.getDeposit()));
        tvDownPayment.setText(getString(R.string.string_format_month_price,
                data.getDown_payment()));

        tvPartner.setText(data.getPartner());
    }

    @OnClick(R.id.tv_left)
    void clickFinish() {
        finish();
    }

    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    public PayFirstPresenter buildPresenter() {
        // The presenter receives the launching intent, which carries the contract_no extra that
        // start set.
        return new PayFirstPresenter(this, getIntent());
    }

    public void showError() {
        // Content is hidden before the stub is made visible. The reload button is looked up only
        // after that, because making a ViewStub visible inflates it and the button lives in the
        // inflated layout.
        this.errorShown = true;
        llContent.setVisibility(View.GONE);
        vsError.setVisibility(View.VISIBLE);
        // Every call sets a new listener, replacing the one from any earlier error.
        findViewById(R.id.bt_reload).setOnClickListener(new PayFirstReloadClick(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_first);

        // Location is requested right after the layout is set, with a listener that holds this
        // activity.
        LocationHelper.startLocation(new PayFirstLocationListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from all of LOG_OUT_SUCCESS, ALI_PAY_SUCCESS and ALI_PAY_FAILED registered in
        // onResume.
        EventBus.getInstance().unregister(eventListener);
        // Stopped here to match the startLocation call in onCreate.
        LocationHelper.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getInstance().register(EventTags.LOG_OUT_SUCCESS, eventListener);
        EventBus.getInstance().register(EventTags.ALI_PAY_SUCCESS, eventListener);
        EventBus.getInstance().register(EventTags.ALI_PAY_FAILED, eventListener);

    }

    @OnClick(R.id.bt_pay_first)
    void payFirst() {
        // The submit work is passed to ActionThrottler rather than run on the click directly.
        ActionThrottler.runThrottled(new PayFirstSubmitCallback(this));

    }
}
