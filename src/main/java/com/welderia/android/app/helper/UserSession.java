/*
 * Keeps the login token and uuid in shared preferences, holds static session flags that other
 * helpers read, and performs logout. logout clears the stored session, announces it, then opens
 * the register screen and, 100 ms later, the login screen.
 */
package com.welderia.android.app.helper;

import android.content.Context;
import android.text.TextUtils;

import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.helper.util.SharedPrefsUtil;
import com.welderia.android.app.event.EventPoster;
import com.welderia.android.app.ui.activity.BaseActivity;
import com.welderia.android.app.ui.activity.CodeRegisterActivity;
import com.lorrora.android.uitoolkit.util.event.EventBus;

import java.util.Timer;

public class UserSession {
    public static String tokenKey = "key_token";
    public static String uuidKey = "key_uuid";
    public static String verifyKey = "key_verify";

    /**
     * Not changed anywhere in this file.
     */
    public static boolean hasExpiredBills = false;
    /**
     * Starts as true; DeepLinkRouter sets it to false for verify_mask_pop links and checks it
     * before opening contracts.
     */
    public static boolean isVerified = true;

    public static String getToken(Context context) {
        // Returns "" when no token is stored; getStoredToken reads the same key.
        return SharedPrefsUtil.load(context, tokenKey, "");
    }

    public static void saveToken(Context context, String token) {
        SharedPrefsUtil.save(context, tokenKey, token);
    }

    public static String getStoredToken(Context context) {
        return SharedPrefsUtil.load(context, tokenKey, "");
    }

    public static void saveUuid(Context context, String uuid) {
        // A null or empty uuid leaves any stored value unchanged.
        if (!TextUtils.isEmpty(uuid)) {
            SharedPrefsUtil.save(context, uuidKey, uuid);
        }
    }

    public static void logout(Context context) {
        // Token and uuid are removed before the events go out, so listeners that react to
        // LOG_OUT_SUCCESS already find no token.
        SharedPrefsUtil.remove(context, tokenKey);
        SharedPrefsUtil.remove(context, uuidKey);
        EventPoster.post(AppConfig.logoutUrl);
        EventBus.getInstance().post(EventTags.LOG_OUT_SUCCESS, null);

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        }
        // CodeRegisterActivity starts first; the timer then opens CodeLoginActivity 100 ms later
        // from a background thread.
        CodeRegisterActivity.start(context);

        Timer timer = new Timer();
        timer.schedule(new LoginRedirectTask(context), 100);
    }
}
