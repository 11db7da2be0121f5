/*
 * Serves some WebView subresource loads itself. For an eligible http or https URL whose text
 * contains an intercept suffix, it takes a replacement host value from the AliDnsServiceManager
 * service, rewrites the URL with it, and opens the connection directly with the original Host
 * header. Both shouldInterceptRequest overloads share this path. They fall back to the default
 * WebViewClient handling when the lookup gives nothing or any step throws.
 */
package com.lorrora.android.alidns;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.a.a.a.a.c;

import java.net.URL;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public abstract class HttpDnsWebViewClient extends WebViewClient {

    public static final String[] INTERCEPT_SUFFIXES = {".css", ".js"};

    private static final String TAG = HttpDnsWebViewClient.class.getSimpleName();

    /**
     * Taken when the client is constructed, so AliDnsServiceManager.initialize must run first or
     * construction throws IllegalStateException.
     */
    private c httpDnsService = AliDnsServiceManager.getService();

    /**
     * Returns null when the lookup gives an empty value, so callers use default loading;
     * connection and I/O errors are thrown to the caller.
     */
    private WebResourceResponse resolveWithHttpDns(String url, Map<String, String> requestHeaderFields) throws Exception {
        URL oldUrl = new URL(url);
        WebResourceResponse response = null;
        String newUrl = null;
        //通过HttpDns获取IP成功，进行URL替换和HOST头设置
        String ip = httpDnsService.a(oldUrl.getHost());
        if (!TextUtils.isEmpty(ip)) {
            Log.d(TAG, "Get IP: " + ip + " for host: " + oldUrl.getHost() + " from httpDns successfully!");
            newUrl = url.replaceFirst(oldUrl.getHost(), ip);
            java.net.URLConnection conn = new URL(newUrl).openConnection();
            conn.setRequestProperty("Host", oldUrl.getHost());
            if (conn instanceof HttpsURLConnection) {
                // The certificate is checked against the page's host, not the IP now in the URL.
                final String host = oldUrl.getHost();
                ((HttpsURLConnection) conn).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                    }
                });
            }
            // Copied after Host is set, so a Host entry in the page's own headers replaces the
            // value set above.
            if (requestHeaderFields != null && !requestHeaderFields.isEmpty()) {
                for (String keyField : requestHeaderFields.keySet()) {
                    conn.setRequestProperty(keyField, requestHeaderFields.get(keyField));
                }
            }
            //注意编码
            Log.d(TAG, "ContentType: " + conn.getContentType());
            // The charset is always given as UTF-8, whatever the server sends; getInputStream is
            // where the request is actually made and where network errors surface.
            response = new WebResourceResponse(conn.getContentType(), "UTF-8", conn.getInputStream());
        }
        return response;
    }

    /**
     * Only GET requests on API 21 or later qualify; the non-null scheme check lets the caller trim
     * the scheme safely.
     */
    private boolean isEligibleRequest(WebResourceRequest request) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null && request.getUrl() != null && request.getUrl().getScheme() != null &&
                request.getMethod() != null && request.getMethod().equalsIgnoreCase("get");
    }

    private String getUriScheme(String url) {
        String scheme = null;
        if (!TextUtils.isEmpty(url) && Uri.parse(url) != null && Uri.parse(url).getScheme() != null) {
            scheme = Uri.parse(url).getScheme().trim();
        }
        return scheme;
    }

    private boolean isHttpOrHttps(String scheme) {
        return isHttp(scheme) || isHttps(scheme);
    }

    private boolean isHttp(String scheme) {
        return !TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("http");
    }

    private boolean isHttps(String scheme) {
        return !TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("https");
    }

    protected boolean isEnabled() {
        return true;
    }

    /**
     * Matches anywhere in the URL, not only at its end, so with the default list a path ending in
     * .json matches through ".js". A null or empty suffix array intercepts nothing.
     */
    protected boolean hasInterceptableSuffix(String url) {
        if (!TextUtils.isEmpty(url) && getInterceptSuffixes() != null && getInterceptSuffixes().length > 0 ) {
            String[] suffixes = getInterceptSuffixes();
            for (String suffix : suffixes) {
                if (url.contains(suffix)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected String[] getInterceptSuffixes() {
        return INTERCEPT_SUFFIXES;
    }

    /**
     * The suppression is covered by the API level check in isEligibleRequest, which short-circuits
     * before any WebResourceRequest method is called.
     */
    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (!isEnabled()) {
            return super.shouldInterceptRequest(view, request);
        }
        WebResourceResponse response = null;
        if (isEligibleRequest(request)) {
            Map<String, String> requestHeaderFields = request.getRequestHeaders();
            String url = request.getUrl().toString();
            Log.d(TAG, "request.getUrl().toString(): " + url);
            if( isHttpOrHttps(request.getUrl().getScheme().trim())&& hasInterceptableSuffix(url)){
                try {
                    // The exception is only printed, which leaves response null so the default
                    // path below serves the request.
                    response = resolveWithHttpDns(url, requestHeaderFields);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (response == null) {
            response = super.shouldInterceptRequest(view, request);
        }

        return response;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (!isEnabled()) {
            return super.shouldInterceptRequest(view, url);
        }
        WebResourceResponse response = null;
        if (URLUtil.isNetworkUrl(url)) {
            Log.d(TAG, "url: " + url);

            if( isHttpOrHttps(getUriScheme(url)) && hasInterceptableSuffix(url)){
                try {
                    response = resolveWithHttpDns(url, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (response == null) {
            response = super.shouldInterceptRequest(view, url);
        }
        return response;
    }


}
