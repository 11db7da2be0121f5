/*
 * Turns payment outcomes from PayRunnable into toasts and EventBus events. Message what 1 carries
 * the result string, which is parsed into PayResultEntity; what 2 carries the exception the pay
 * call threw.
 */
package com.welderia.android.app.helper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welderia.android.app.AppContext;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.data.model.PayResultEntity;
import com.lorrora.android.toolkit.utils.ToastUtils;
import com.lorrora.android.uitoolkit.util.event.EventBus;

final class PayResultHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                PayResultEntity resultEntity = new PayResultEntity((String) msg.obj);
                String resultStatus = resultEntity.getResultStatus();

                // Status "9000" is the only success case, and it posts ALI_PAY_SUCCESS with no
                // payload.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show(AppContext.context, "支付成功");
                    EventBus.getInstance().post(EventTags.ALI_PAY_SUCCESS, null);
                } else {
                    // Every other status posts ALI_PAY_FAILED with the status string, so listeners
                    // can tell the cases apart.
                    EventBus.getInstance().post(EventTags.ALI_PAY_FAILED, resultStatus);
                    // For 8000 and 6004 the toast says the result is still being confirmed and
                    // asks the user not to pay again; any other status shows a plain failure
                    // toast.
                    if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                        ToastUtils.show(AppContext.context, "支付结果确认中，请勿重复支付");
                    } else {
                        ToastUtils.show(AppContext.context, "支付失败");
                    }
                }
                break;
            case 2:
                Object errorObj = msg.obj;
                // Only an Exception payload produces the retry toast; a null obj shows nothing.
                if (errorObj != null && errorObj instanceof Exception) {
                    ToastUtils.show(AppContext.context, "支付出错了，请重新尝试");
                }
                break;
            // Unknown what values are ignored.
            default:
                break;
        }
    }
}
