/*
 * Extracts the host from a URL string, optionally collapsing it to a known host.
 */
package com.lorrora.android.toolkit.network;

import android.text.TextUtils;

import java.net.URL;

/**
 * <br><br>Description：Url解析
 */
public class UrlUtils {

    public static String resolveHost(String url, String hostCache) {
        return extractHost(url, hostCache);
    }

    /**
     * 抽取请求地址（Url）中的主机名（Host）
     * @param url
     * @param hostCache
     * @return
     */
    public static String extractHost(String url, String hostCache) {
        // A null or empty url returns "", but a malformed one returns null, because host stays
        // null when URL parsing throws.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = null;
        try {
            host = new URL(url).getHost();
            // Substring match: with hostCache "example.com", the host "api.example.com" becomes
            // "example.com".
            if (!TextUtils.isEmpty(hostCache) && !TextUtils.isEmpty(host) && host.contains(hostCache)) {
                host = hostCache;
            }
        } catch (Exception e) {
        }
        return host;
    }
}
