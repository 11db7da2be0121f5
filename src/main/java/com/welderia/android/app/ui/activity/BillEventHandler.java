package com.welderia.android.app.ui.activity;

import android.text.TextUtils;

import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.presenter.BillPresenter;
import com.lorrora.android.toolkit.utils.ToastUtils;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

/**
 * Bill screen events: LOG_OUT_SUCCESS closes it, ALI_PAY_SUCCESS reloads the bills, and
 * ALI_PAY_FAILED with code 8000 or 6004 shows a toast then reloads.
 */
class BillEventHandler implements EventReceiver<Object> {
    final BillActivity activity;

    BillEventHandler(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public int dispatch(int eventId, EventReceiver<Object> receiver, Object data) {
        if (eventId == EventTags.LOG_OUT_SUCCESS) {
            activity.finish();
        }
        if (eventId == EventTags.ALI_PAY_SUCCESS) {
            ((BillPresenter) activity.presenter).loadBills(false, 1);
        }
        if (eventId == EventTags.ALI_PAY_FAILED) {
            // ALI_PAY_FAILED must carry a String payload; a null payload matches neither code and
            // nothing happens.
            String statusCode = (String) data;
            if (TextUtils.equals(statusCode, "8000") || TextUtils.equals(statusCode, "6004")) {
                ToastUtils.show(activity, "支付结果确认中，请勿重复支付");
                ((BillPresenter) activity.presenter).loadBills(false, 1);
            }
        }
        return 0;
    }
}
