/*
 * Holds shared HTTP media types and the user agent, and maps request failures to the Chinese
 * messages that CodeDataCallback shows as toasts.
 */
package com.lorrora.android.toolkit.network;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okhttp3.internal.Version;

public class NetworkUtils {

    public final static String USER_AGENT = default_user_agent();
    public static MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
    public static MediaType TEXT_PLAIN_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    /**
     * Uses the http.agent system property, made ASCII-safe by OkHttp's helper, and falls back to
     * OkHttp's own agent when it is unset.
     */
    public static String default_user_agent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? Util.toHumanReadableAscii(agent) : Version.userAgent();
    }

    /**
     * Only connection failures and socket timeouts get their own text. Any other throwable,
     * including null or a WrappedException, gets the generic message.
     */
    public static String getErrorMessage(Throwable t) {
        if (t instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        } else if (t instanceof SocketTimeoutException) {
            return "请求超时";
        }
        return "访问数据失败，请检查网络";
    }

}
