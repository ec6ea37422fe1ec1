/*
 * Shows a map with markers at a source and a destination and a straight line between them.
 * onCreate reads the four coordinates from intent extras and asks the map fragment for its map
 * asynchronously; onMapReady, called once the map is available, draws from those stored fields, so
 * they must be set before getMapAsync.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class NavigationActivity  extends BaseActivity  implements OnMapReadyCallback {


    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.share_btn)
    Button mShareBtn;

    private SupportMapFragment mMapFragment;
    private Double mSrcLat,mSrcLng;
    private Double mDstLat,mDstLng;

    private GoogleMap mMap;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigation);
        ButterKnife.bind(this);
        // A missing extra yields 0.0, so an absent coordinate puts that point at latitude or
        // longitude zero.
        mSrcLat = getIntent().getDoubleExtra("src_lat", 0.0);
        mSrcLng = getIntent().getDoubleExtra("src_lng", 0.0);
        mDstLat = getIntent().getDoubleExtra("dst_lat", 0.0);
        mDstLng = getIntent().getDoubleExtra("dst_lng", 0.0);

        mTitle.setText(R.string.navigation);
        mShareBtn.setVisibility(View.GONE);

        mMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng srcPos = new LatLng(mSrcLat, mSrcLng);
        LatLng dstPos = new LatLng(mDstLat, mDstLng);
        // The source gets the default marker and the destination the ic_pin_marker icon, which
        // tells the two points apart on the map.
        googleMap.addMarker(new MarkerOptions().position(srcPos));
        googleMap.addMarker(new MarkerOptions().position(dstPos).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_marker)));
        googleMap.addPolyline(new PolylineOptions().add(srcPos).add(dstPos));
    }
}
