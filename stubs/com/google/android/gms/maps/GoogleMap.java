// Stand-in for the Google Maps SDK (map renderer): keeps its markers, polylines, camera and
// listeners; draws no tiles. A shown info window is the adapter's view laid in the map view, and
// clicking it tells the info window listener. The my-location layer hands on to Android's
// LocationManager.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final ViewGroup mView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<PolylineOptions> mPolylines = new ArrayList<>();
    private LatLng mCameraTarget;
    private float mCameraZoom;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private boolean mMyLocationEnabled;
    private Marker mInfoWindowMarker;
    private View mInfoWindow;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mMyLocationEnabled && mOnMyLocationChangeListener != null) {
                mOnMyLocationChangeListener.onMyLocationChange(location);
            }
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

    GoogleMap(ViewGroup view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        mPolylines.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        mCameraTarget = update.mTarget;
        // Keeps the zoom exactly as given, whereas the Maps SDK clamps it to the map's minimum and
        // maximum zoom levels.
        mCameraZoom = update.mZoom;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        LocationManager manager = (LocationManager) mView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (!enabled) {
            manager.removeUpdates(mLocationListener);
            return;
        }
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, 1000, 0, mLocationListener, Looper.getMainLooper());
                final Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mLocationListener.onLocationChanged(last);
                        }
                    });
                }
            }
        }
    }

    /** Called by Marker.showInfoWindow. */
    public void showInfoWindow(final Marker marker) {
        View window = null;
        if (mInfoWindowAdapter != null) {
            window = mInfoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            TextView title = new TextView(mView.getContext());
            title.setText(marker.getTitle());
            // This fallback shows only the title, whereas the Maps SDK's default window also shows
            // the marker's snippet.
            window = title;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInfoWindowClickListener != null) {
                    mOnInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        hideInfoWindow(mInfoWindowMarker);
        mInfoWindowMarker = marker;
        mInfoWindow = window;
        // Adds the live view centred over the map view. The Maps SDK instead draws the window as a
        // static image above the marker, so buttons inside it get no clicks of their own there.
        mView.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Called by Marker when it is hidden or removed. */
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == mInfoWindowMarker) {
            mView.removeView(mInfoWindow);
            mInfoWindowMarker = null;
            mInfoWindow = null;
        }
    }

    /** Called by Marker.remove. */
    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        mMarkers.remove(marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
