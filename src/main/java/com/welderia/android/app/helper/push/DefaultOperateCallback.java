/*
 * Push registration callback used when no account id is given; it discards both success and
 * failure.
 */
package com.welderia.android.app.helper.push;

import com.tencent.android.tpush.XGIOperateCallback;

@SuppressWarnings("serial")
final class DefaultOperateCallback implements XGIOperateCallback {
    @Override
    public void onSuccess(Object data, int flag) {
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
    }
}
