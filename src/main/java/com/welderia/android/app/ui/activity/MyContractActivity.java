/*
 * Lists the user's contracts in a RecyclerView with pull-to-refresh, and swaps between list, empty
 * and error stubs. The presenter loads data on create and on each refresh, then calls
 * showContracts on success or showError on failure; stopRefresh ends the spinner. hasError and the
 * visibility of the refresh layout record which state is showing, so a later success can restore
 * the list. The event receiver is registered for LOG_OUT_SUCCESS in each onResume and unregistered
 * in onDestroy.
 */
package com.welderia.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welderia.android.app.R;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.data.model.ContractEntity;
import com.welderia.android.app.presenter.MyContractPresenter;
import com.welderia.android.app.presenter.Presenter;
import com.welderia.android.app.ui.adapter.ContractAdapter;
import com.welderia.android.app.ui.view.SwipeRefreshHelper;
import com.lorrora.android.toolkit.utils.ListUtils;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

import java.util.ArrayList;
import java.util.List;

public class MyContractActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyContractActivity.class));
    }

    @BindView(R.id.rv_poetrys) RecyclerView recyclerView;
    @BindView(R.id.vs_error) ViewStub vsError;
    @BindView(R.id.vs_empty) ViewStub vsEmpty;
    @BindView(R.id.srl_refresh) SwipeRefreshHelper srlRefresh;

    private ContractAdapter adapter;

    /**
     * Set by showError and cleared by the next successful showContracts, which then hides the
     * error stub.
     */
    private boolean hasError = false;
    /**
     * The adapter is built around this same list, which is cleared and refilled in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<ContractEntity.DataBean.ContractsBean> contracts = new ArrayList<>();

    private EventReceiver<Object> eventObserver = new MyContractEventHandler(this);

    /**
     * Copies the loaded contracts into the shared list; addAll requires getContracts() to return a
     * non-null list. If the list is empty, the refresh layout is hidden and the empty stub is
     * inflated. tv_retry only exists after that inflation, which is why it is looked up
     * afterwards. For a non-empty list, either earlier state (empty or error) is undone. The
     * adapter and layout manager are created only on the first non-empty result; later results
     * just notify.
     */
    public void showContracts(ContractEntity contracts) {
        this.contracts.clear();
        this.contracts.addAll(contracts.getData().getContracts());
        // 没有数据要显示空页面
        if (ListUtils.isEmpty(this.contracts)) {
            srlRefresh.setVisibility(View.GONE);
            vsEmpty.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.tv_retry);
            textView.setText("您还没有合同~");
        } else {
            if (srlRefresh.getVisibility() == View.GONE) {
                srlRefresh.setVisibility(View.VISIBLE);
                vsEmpty.setVisibility(View.GONE);
            }
            if (hasError) {
                hasError = false;
                vsError.setVisibility(View.GONE);
                srlRefresh.setVisibility(View.VISIBLE);
            }
            if (adapter == null) {
                adapter = new ContractAdapter(this, this.contracts);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pull-to-refresh calls loadContracts with true, while onCreate calls it with false.
     */
    @Override
    public void onRefresh() {
        ((MyContractPresenter) presenter).loadContracts(true);
    }

    @OnClick(R.id.iv_close) void clickFinish() {
        finish();
    }

    @Override
    public Presenter createPresenter() {
        return createContractPresenter();
    }

    public MyContractPresenter createContractPresenter() {
        return new MyContractPresenter(this);
    }

    /**
     * Inflates the error stub before looking up btn_retry, because the button exists only after
     * inflation; the refresh layout is hidden meanwhile.
     */
    public void showError() {
        hasError = true;
        vsError.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_retry).setOnClickListener(new MyContractRetryClick(this));
        srlRefresh.setVisibility(View.GONE);
    }

    public void stopRefresh() {
        srlRefresh.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);

        // The listener is set before the first load is requested.
        srlRefresh.setOnRefreshListener(this);
        ((MyContractPresenter) presenter).loadContracts(false);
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
