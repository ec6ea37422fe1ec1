// Stand-in for the AMap location SDK: an Android Location with the address found for it by
// Android's Geocoder, and an error code (0 when the fix is good).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String mAddress = "";
    String mDistrict;
    String mAdCode;
    int mErrorCode;

    AMapLocation(Location location) {
        super(location);
    }

    public String getAddress() {
        return mAddress;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
