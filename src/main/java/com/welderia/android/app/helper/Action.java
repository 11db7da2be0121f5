/*
 * One-method callback that ActionThrottler runs when the throttle allows it.
 */
package com.welderia.android.app.helper;

public interface Action {
    void execute();
}
