/*
 * Runs FraudInitTask on one background thread, so repeated calls queue and run one after another
 * rather than in parallel.
 */
package com.welderia.android.app.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void executeInBackground() {
        try {
            executor.execute(new FraudInitTask());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
