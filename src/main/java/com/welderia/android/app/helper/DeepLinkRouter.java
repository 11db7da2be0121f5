/*
 * Routes a URL string by its scheme to an in-app screen, the dialer, an intent, another app or the
 * in-app WebView. openUrl parses the string and picks a handler from the scheme; links in the
 * app's own scheme go on to handleUri, which picks a screen or dialog from the host and may read
 * contract_no from the query. Some routes read or set the shared UserSession.isVerified flag, so
 * an earlier verify_mask_pop link changes what a later contracts link does.
 */
package com.welderia.android.app.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.welderia.android.app.ui.activity.BillActivity;
import com.welderia.android.app.ui.activity.CodeRegisterActivity;
import com.welderia.android.app.ui.activity.IdentifyVerifyActivity;
import com.welderia.android.app.ui.activity.MainActivity;
import com.welderia.android.app.ui.activity.MyContractActivity;
import com.welderia.android.app.ui.activity.PayFirstActivity;
import com.welderia.android.app.ui.activity.UserCenterActivity;
import com.welderia.android.app.ui.activity.WebViewActivity;
import com.welderia.android.app.ui.dialog.TipDialogBuilder;
import com.welderia.android.app.ui.dialog.VerifyDialog;
import com.lorrora.android.toolkit.util.SchemeJumpHelper;
import com.lorrora.android.toolkit.utils.DialogUtils;
import com.lorrora.android.toolkit.utils.ToastUtils;
import com.lorrora.android.toolkit.utils.UriUtils;

public class DeepLinkRouter {
    /**
     * An empty host returns before any check, and hosts not listed below are ignored without
     * feedback.
     */
    private static void handleUri(Context context, Uri uri, String originUrl) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) return;

        if (TextUtils.equals(host, "verify_mask_pop")) {
            // Marking the user unverified here makes later contracts links show the verification
            // prompt instead of the contracts screen.
            UserSession.isVerified = false;
            // Inside MainActivity the verify view is shown in place; from any other context a
            // VerifyDialog is used, whose confirm starts IdentifyVerifyActivity.
            if (context instanceof MainActivity) {
                ((MainActivity) context).showVerifyView();
            } else {
                VerifyDialog verifyDialog = new VerifyDialog(context);
                verifyDialog.setListener(new IdentifyVerifyCallback(context));
                DialogUtils.showDialog(context, verifyDialog);
            }
        } else if (TextUtils.equals(host, "home")) {
            MainActivity.start(context);
        } else if (TextUtils.equals(host, "login")) {
            ToastUtils.show(context, "您的登录信息已过期，请重新登录");
            // logout clears the stored token and uuid, then opens the register screen and shortly
            // after the login screen.
            UserSession.logout(context);
        } else if (TextUtils.equals(host, "register")) {
            CodeRegisterActivity.start(context);
        } else if (TextUtils.equals(host, "contracts")) {
            if (UserSession.isVerified) {
                MyContractActivity.start(context);
            } else {
                // The positive button only dismisses the prompt; the negative button starts
                // identity verification.
                DialogUtils.showDialog(context, new TipDialogBuilder()
                        .setContext(context)
                        .setMessage("您还没有进行身份认证")
                        .setPositiveText("取消")
                        .setPositiveListener(new DialogDismissCallback(context))
                        .setNegativeText("身份认证")
                        .setNegativeListener(new IdentifyVerifyDialogCallback(context))
                        .build());
            }
        } else if (TextUtils.equals(host, "bill")) {
            // getQueryParameter returns null when contract_no is missing, and that null is passed
            // on as it is.
            BillActivity.start(context, uri.getQueryParameter("contract_no"));
        } else if (TextUtils.equals(host, "payorder")) {
            PayFirstActivity.start(context, uri.getQueryParameter("contract_no"));
        } else if (TextUtils.equals(host, "userhome")) {
            UserCenterActivity.start(context);
        } else if (TextUtils.equals(host, "user_verify")) {
            // Passes the calling context's simple class name, such as MainActivity, as the second
            // argument.
            IdentifyVerifyActivity.start(context, context.getClass().getSimpleName());
        }
    }

    /**
     * Uses request code -1 and allows the WebView fallback.
     */
    public static boolean openLink(Context context, String url) {
        return openUrl(context, url, -1, false);
    }

    /**
     * Returns true once the URL is handed to some handler; an empty or unparseable URL shows a
     * toast and returns false, as does an http or https URL when skipWebView is set.
     */
    public static boolean openUrl(Context context, String url, int requestCode,
                                  boolean skipWebView) {
        boolean opened = false;

        Uri uri = null;
        // UriUtils.parse is only tried on non-empty input, so null and "" both reach the error
        // toast.
        if (!TextUtils.isEmpty(url)) uri = UriUtils.parse(url);
        if (uri == null) {
            ToastUtils.show(context, "跳转链接不正确");
        } else {
            String scheme = uri.getScheme();
            // opened is set to true even when handleUri ignores the host.
            if (TextUtils.equals(scheme, "chunmian")) {
                opened = true;
                handleUri(context, uri, url);
            } else if (TextUtils.equals(scheme, "tel")) {
                opened = true;
                SchemeJumpHelper.openSystemDial(context, url);
            } else if (TextUtils.equals(scheme, "intent")) {
                opened = true;
                SchemeJumpHelper.openIntentUri(context, url);
            } else {
                // URLUtil.isNetworkUrl is true only for http and https URLs; any other scheme here
                // goes to openViewScheme.
                if (!URLUtil.isNetworkUrl(url)) {
                    opened = true;
                    SchemeJumpHelper.openViewScheme(context, url);
                } else {
                    // Example: openUrl with an https URL, request code 5 and skipWebView true
                    // skips this branch and returns false.
                    if (!skipWebView) {
                        opened = true;
                        WebViewActivity.start(context, url, requestCode);
                    }
                }
            }
        }

        return opened;
    }
}
