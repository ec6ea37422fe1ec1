/*
 * Puts a marker for the place from the extras on the map, named and zoomed in. The route button
 * starts a LocationHelper; its first callback stops it and, given a location and a screen still
 * open, opens NavigationActivity with that location as "src_lat"/"src_lng" and the place as
 * "dst_lat"/"dst_lng".
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norrazo.citydiscount.utils.LocationHelper;

/**
 * Shows one place, given by the extras "lat", "lng", "name" and "address", on the map. The route
 * button takes the user's position and opens NavigationActivity from there to the place.
 */
public class AddressMapActivity extends BaseActivity implements OnMapReadyCallback {

    private double mLat, mLng;
    private String mName;
    private LocationHelper mLocationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);

        // Missing coordinates fall back to AppConfig's default position, so the map always has a
        // point to show.
        mLat = getIntent().getDoubleExtra("lat", AppConfig.DEFAULT_LAT);
        mLng = getIntent().getDoubleExtra("lng", AppConfig.DEFAULT_LNG);
        mName = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.title)).setText(mName);
        ((TextView) findViewById(R.id.address_txt)).setText(getIntent().getStringExtra("address"));

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.route_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRouteClick();
            }
        });

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    /**
     * Takes one position, then opens the route from there to the place.
     */
    private void onRouteClick() {
        // Each tap builds a new helper; the field lets the callback reach it to stop it.
        mLocationHelper = new LocationHelper(this, new LocationHelper.OnLocationResult() {
            @Override
            public void onLocation(Location location, String address) {
                // Stopping comes before the checks, so the helper stops even when no location
                // arrived or the screen is closing.
                mLocationHelper.stop();
                // Without a location there is no route start, and a finishing screen must not open
                // another one.
                if (location == null || isFinishing()) return;
                Intent intent = new Intent(AddressMapActivity.this, NavigationActivity.class);
                intent.putExtra("src_lat", location.getLatitude());
                intent.putExtra("src_lng", location.getLongitude());
                intent.putExtra("dst_lat", mLat);
                intent.putExtra("dst_lng", mLng);
                startActivity(intent);
            }
        });
        mLocationHelper.start();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng position = new LatLng(mLat, mLng);
        // showInfoWindow shows the place's name at once, without a tap on the marker.
        googleMap.addMarker(new MarkerOptions().position(position).title(mName)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_marker))).showInfoWindow();
        // Zoom 15 shows the streets around the place.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }
}
