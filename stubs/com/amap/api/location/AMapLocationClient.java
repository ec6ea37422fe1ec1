// Stand-in for the AMap location SDK: hands on to Android's LocationManager (GPS and network
// providers) and reports each fix, with its Geocoder address, on the main thread until stopped.
// With no provider on, or no location permission, it reports one fix with an error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;

    private final Context mContext;
    private final LocationManager mManager;
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location, 0);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The options are not used (see AMapLocationClientOption). */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void startLocation() {
        mStarted = true;
        Location last = null;
        int error = ERROR_NO_PROVIDER;
        try {
            for (String provider : PROVIDERS) {
                if (mManager.isProviderEnabled(provider)) {
                    // The 2000 ms interval is fixed because setLocationOption ignores its option.
                    // AMap would use the option's interval, whose default is also 2000 ms.
                    mManager.requestLocationUpdates(provider, 2000, 0, mUpdates, Looper.getMainLooper());
                    error = 0;
                    if (last == null) {
                        last = mManager.getLastKnownLocation(provider);
                    }
                }
            }
        } catch (SecurityException e) {
            error = ERROR_NO_PERMISSION;
        }
        if (last != null || error != 0) {
            final Location location = last != null ? last : new Location("");
            final int errorCode = last != null ? 0 : error;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    report(location, errorCode);
                }
            });
        }
    }

    public void stopLocation() {
        mStarted = false;
        mManager.removeUpdates(mUpdates);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void report(Location location, int errorCode) {
        if (!mStarted || mListener == null) {
            return;
        }
        AMapLocation result = new AMapLocation(location);
        result.mErrorCode = errorCode;
        if (errorCode == 0) {
            try {
                List<Address> found = new Geocoder(mContext, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    result.mAddress = address.getAddressLine(0);
                    result.mDistrict = address.getSubLocality();
                    // Fills the adcode from the postal code, whereas AMap's adcode is the
                    // administrative district code, which is a different number.
                    result.mAdCode = address.getPostalCode();
                }
            } catch (IOException e) {
                // No address: the fix is reported without one.
            }
        }
        mListener.onLocationChanged(result);
    }
}
