/*
 * Runnable that BackgroundExecutor schedules; it calls FMAgent.a with the application context and
 * true.
 */
package com.welderia.android.app.helper;

import cn.fraudmetrix.android.FMAgent;

import com.welderia.android.app.AppContext;

final class FraudInitTask implements Runnable {
    @Override
    public void run() {
        FMAgent.a(AppContext.context, true);
    }
}
