/*
 * Location listener that writes each update's coordinates into the activity as strings;
 * PayFirstSubmitCallback sends whichever pair was stored last, or the activity's initial values if
 * no update has arrived.
 */
package com.welderia.android.app.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Stores the longitude and the latitude each time the location changes.
 */
class PayFirstLocationListener implements AMapLocationListener {
    final PayFirstActivity activity;

    PayFirstLocationListener(PayFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        activity.longitude = String.valueOf(location.getLongitude());
        activity.latitude = String.valueOf(location.getLatitude());
    }
}
