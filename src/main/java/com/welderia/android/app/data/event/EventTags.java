/*
 * Integer tags for EventBus posts, such as logout and payment results.
 */
package com.welderia.android.app.data.event;

public interface EventTags {
    int LOG_OUT_SUCCESS = 1;
    int LOG_IN_SUCCESS = 2;
    int VERIFY_SUCCESS = 3;
    int ALI_PAY_SUCCESS = 4;
    int ALI_PAY_FAILED = 5;
}
