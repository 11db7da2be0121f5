/* Stand-in for AMap's location SDK (AMapLocationListener): told each location the client finds. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
