package com.welderia.android.app.ui.activity;

import android.text.TextUtils;

import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.presenter.BillPresenter;
import com.lorrora.android.toolkit.utils.ToastUtils;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Bill screen events: 1 closes it, 4 reloads the bills, and 5 with code 8000 or 6004 shows a toast
 * then reloads.
 */
class BillEventHandler implements EventReceiver<Object> {
    final BillActivity activity;

    BillEventHandler(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int p, EventReceiver<Object> er, Object object) {
        if (p == EventTags.LOG_OUT_SUCCESS) {
            activity.finish();
        }
        if (p == EventTags.ALI_PAY_SUCCESS) {
            ((BillPresenter) activity.presenter).loadBills(false, 1);
        }
        if (p == EventTags.ALI_PAY_FAILED) {
            // Event 5 must carry a String payload; a null payload matches neither code and nothing
            // happens.
            String statusCode = (String) object;
            if (TextUtils.equals(statusCode, "8000") || TextUtils.equals(statusCode, "6004")) {
                ToastUtils.show(activity, "支付结果确认中，请勿重复支付");
                ((BillPresenter) activity.presenter).loadBills(false, 1);
            }
        }
        return 0;
    }
}
