// Stand-in for the Google Maps SDK (map renderer): a marker kept by its GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap mMap;
    private final MarkerOptions mOptions;
    private boolean mVisible = true;

    /** Made by GoogleMap.addMarker. */
    public Marker(GoogleMap map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
    }

    /**
     * Reads the creation options, so position and title never change; the real Marker has setters
     * for both.
     */
    public LatLng getPosition() {
        return mOptions.mPosition;
    }

    public String getTitle() {
        return mOptions.mTitle;
    }

    public void showInfoWindow() {
        if (mVisible) {
            mMap.showInfoWindow(this);
        }
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        if (!visible) {
            mMap.hideInfoWindow(this);
        }
    }

    public void remove() {
        mMap.removeMarker(this);
    }
}
