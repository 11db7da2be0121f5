/*
 * Receives push service broadcasts for registration, tag and notification events, and turns each
 * into a log line through logMessage. A clicked notification is the only event that does more than
 * log: a "jump" entry in its custom JSON content is passed to DeepLinkRouter. Handlers that check
 * their arguments return early when the context is null. The notification-shown handler has an
 * empty body.
 */
package com.welderia.android.app.helper.push;

import android.content.Context;
import android.content.Intent;

import com.welderia.android.app.helper.DeepLinkRouter;
import com.lorrora.android.toolkit.utils.LogUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class XgPushReceiver extends XGPushBaseReceiver {
    private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult result) {
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is parsed as JSON only when it is non-empty. A parse error is printed,
        // and the message is still logged afterwards.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    obj.getString("key");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logMessage(context, text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        // A null context or a null result skips logging entirely.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Error code 0 means success; any other code is appended to the logged failure text.
        if (errorCode == 0) {
            text = message + "注册成功";
            message.getToken();

        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }

        logMessage(context, text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Uses the same split as registration: 0 logs success, and any other code is logged with
        // the failure text.
        if (errorCode == 0) {
            text = "反注册" + "成功";
        } else {
            text = "反注册" + "失败" + errorCode;
        }

        logMessage(context, text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Success and failure texts quote the tag name; a failure also carries the error code.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }

        logMessage(context, text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }

        logMessage(context, text);

    }

    // 通知点击回调 actionType=0为该消息被点击，actionType=2为该消息被清除
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Action type 0 means opened and 2 means cleared. Any other type leaves text empty, so the
        // last log line holds only logMessage's fixed prefix.
        if (message.getActionType() == 0) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2) {
            text = "通知被清除 :" + message;
        }
        // The raw result is logged before routing, so it appears even when the custom content
        // fails to parse.
        logMessage(context, "广播接收到通知被点击:" + message.toString());
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // Routing happens for any action type, including cleared notifications, whenever
                // the JSON has a non-null "jump" value.
                if (!obj.isNull("jump")) {
                    String url = obj.getString("jump");
                    DeepLinkRouter.openLink(context, url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        logMessage(context, text);
    }

    /**
     * Every handler funnels through here. The context is ignored, and output goes to LogUtils at
     * info level under a fixed tag.
     */
    private void logMessage(Context context, String msg) {
        LogUtils.info("woshangdan", "show:  ===" + msg);
    }

}
