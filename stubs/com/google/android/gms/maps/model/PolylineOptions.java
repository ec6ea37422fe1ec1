// Stand-in for the Google Maps SDK (map renderer): the points of a line drawn on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> mPoints = new ArrayList<>();

    public PolylineOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }
}
