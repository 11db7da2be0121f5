/*
 * Lets bill list entries report their kind by returning TYPE_CONTRACT_ID or TYPE_RENT.
 */
package com.welderia.android.app.data.model;

public interface IBillEntity {
    int TYPE_CONTRACT_ID = 0;
    int TYPE_RENT = 1;

    int getType();
}
