/*
 * Registers the device with the push service, binding it to an account id when one is given; a
 * null context registers nothing.
 */
package com.welderia.android.app.helper.push;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushManager;

public class XgPushRegistrar {

    public static void register(final Context context, String id) {
        if (context == null) {
            return;
        }
        // A null or empty id registers without an account; otherwise the id is sent along with the
        // registration.
        if (TextUtils.isEmpty(id)) {
            XGPushManager.registerPush(context,
                    new DefaultOperateCallback());
        } else {
            XGPushManager.registerPush(context , id,
                    new AliasOperateCallback());
        }
    }
}
