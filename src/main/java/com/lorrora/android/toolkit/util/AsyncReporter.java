/*
 * Sends key and value events off the calling thread through one shared background executor, but
 * only after a context has been set.
 */
package com.lorrora.android.toolkit.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncReporter {

    private static final String TAG = AsyncReporter.class.getSimpleName();

    /**
     * Until setContext is called with a non-null context, report drops every event.
     */
    static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * A single thread runs the tasks one at a time, in the order report submitted them.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public synchronized static void report(final String eventKey, final String eventValue) {
        // An empty or null key is dropped; a null value is still passed on.
        if (appContext == null || appContext.getApplicationContext() == null || TextUtils.isEmpty(eventKey)) {
            return;
        }

        //run async
        executor.execute(new ReportTask(eventKey, eventValue));
    }

}
