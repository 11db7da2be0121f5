/* Stand-in for AMap's location SDK (AMapLocation): a location fix, here copied from Android's own. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
