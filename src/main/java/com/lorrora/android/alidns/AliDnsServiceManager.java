/*
 * Holds one process-wide manager that lazily builds and caches the object returned by b.a, using
 * an application context and an account id stored earlier. initialize must run before getInstance
 * or getService, because both check the static initialized flag and throw IllegalStateException
 * while it is false. After that, getService returns the same cached object on every call.
 */
package com.lorrora.android.alidns;

import android.content.Context;
import android.text.TextUtils;

import com.a.a.a.a.c;

public class AliDnsServiceManager {
    private static AliDnsServiceManager instance;
    private c httpDnsService;
    private static boolean initialized = false;

    private static Context appContext;
    private static String accountId;

    private AliDnsServiceManager() {
    }

    public synchronized static AliDnsServiceManager getInstance() {
        checkInitialized();
        if (instance == null) {
            instance = new AliDnsServiceManager();
        }
        return instance;
    }

    /**
     * Keeps the application context, not the one passed in. The flag is set before getInstance
     * because getInstance rejects calls while it is false. Calling this again updates the stored
     * values but not an object that is already built.
     */
    public synchronized static void initialize(Context context, String accId) {
        if (context ==null) {
            throw new IllegalArgumentException ("Invalid context argument");
        }
        if (TextUtils.isEmpty(accId)) {
            throw new IllegalArgumentException ("Invalid accountID argument");
        }
        appContext = context.getApplicationContext();
        accountId = accId;
        markInitialized();
        getInstance();
    }

    static void markInitialized() {
        initialized = true;
    }

    public static c getService() {
        return getInstance().createService();
    }

    private static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException(
                    "AliDnsServiceManager::createInstance() needs to be called " +
                            "before AliDnsServiceManager::getInstance()");
        }
    }

    /**
     * Builds the object on the first call only and calls a(true) on it once; later calls return
     * the cached field.
     */
    private c createService() {
        if (httpDnsService == null) {
            httpDnsService = com.a.a.a.a.b.a(appContext, accountId);
            httpDnsService.a(true);
        }
        return httpDnsService;
    }
}
