/* Stand-in for Aliyun HttpDNS's entry class (obfuscated as com.a.a.a.a.b): hands out the DNS service.
 * The stand-in has no Aliyun account, so every account id gets the same service. */
package com.a.a.a.a;

import android.content.Context;

public class b {
    private static c service;

    public static synchronized c a(Context context, String accountId) {
        if (service == null) {
            service = new c();
        }
        return service;
    }
}
