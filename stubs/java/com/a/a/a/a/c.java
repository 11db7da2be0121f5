/* Stand-in for Aliyun HttpDNS's service (obfuscated as com.a.a.a.a.c): answers a host's IP from the
 * system resolver instead of Aliyun's HTTP DNS servers. */
package com.a.a.a.a;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c {
    private final Map<String, String> cache = new ConcurrentHashMap<String, String>();
    private boolean cachedAnswers;

    /**
     * Whether an IP resolved before may be answered again without asking the resolver.
     */
    public void a(boolean enabled) {
        cachedAnswers = enabled;
    }

    /**
     * The IP for host, or null when it can't be resolved.
     */
    public String a(String host) {
        String ip = cachedAnswers ? cache.get(host) : null;
        return ip != null ? ip : resolve(host);
    }

    /**
     * Hosts to resolve ahead of use, in the background.
     */
    public void setHosts(final ArrayList<String> hosts) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String host : hosts) {
                    resolve(host);
                }
            }
        }).start();
    }

    private String resolve(String host) {
        try {
            String ip = InetAddress.getByName(host).getHostAddress();
            cache.put(host, ip);
            return ip;
        } catch (Exception e) {
            return null;
        }
    }
}
