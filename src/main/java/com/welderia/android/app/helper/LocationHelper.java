/*
 * Wraps one shared AMapLocationClient, created lazily with the application context, to start and
 * stop location updates for a caller's listener.
 */
package com.welderia.android.app.helper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.welderia.android.app.AppContext;

public class LocationHelper {
    /**
     * Created on the first startLocation call and reused after that.
     */
    private static AMapLocationClient locationClient = null;
    private static AMapLocationListener locationListener = null;


    //停止定位
    public static void stopLocation() {
        // Does nothing if startLocation has never run.
        if (locationClient != null)
            locationClient.stopLocation();
    }

    //开始定位
    public static void startLocation(AMapLocationListener listener) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(AppContext.context);
        }
        // A null listener still creates the client but starts nothing; each non-null listener
        // replaces the previous one before updates start.
        if (listener != null) {
            locationListener = listener;
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
    }
}
