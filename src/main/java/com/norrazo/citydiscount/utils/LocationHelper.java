/*
 * Gets a device position from the platform LocationManager and reports it, with a street address,
 * to one OnLocationResult callback. start picks GPS if it is enabled, else the network provider,
 * reports any last known fix at once and subscribes this object for updates. Each fix goes through
 * returnBack, which asks the Geocoder for an address and turns to the shared MallLocationClient
 * when none is found. When there is no cached fix, or the user declines to enable location, the
 * AppConfig default coordinates are reported instead; stop ends the subscription.
 */
package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.norrazo.citydiscount.AppConfig;
import com.norrazo.citydiscount.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位工具类
 * 
 */
public class LocationHelper implements LocationListener {

	private Context mContext;
	private LocationManager mLocationManager;
	private String mProvider;
	private Location mLastLocation;
	private OnLocationResult mLocationResult;
	
	/**
	 * Bound to the Looper of the thread that constructs the helper; it runs mLocationTimeout.
	 */
	private Handler mHandler = new Handler();
	private boolean hasLocat = false;
	public LocationHelper(Context context, OnLocationResult _mLocationResult) {
		mContext = context;
		mLocationResult = _mLocationResult;
		mLocationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * If the Geocoder finds no address, the shared AMap client supplies one. The original Location
	 * is still reported, and the AMap coordinates are dropped; if the AMap client fails, it is
	 * reported with an empty address.
	 */
	private void returnBack(final Location def) {

		String address = getLocationAddress(def);
		if (TextUtils.isEmpty(address) || "".equals(address)) {
			getlocation(new MallLocationClient.onLocatedLisener() {

				@Override
				public void onLocatedSuccess(double longitude, double latitud) {
					
				}

				@Override
				public void onLocatedCitySuccess(AMapLocation loc,
						String _district, String _adCode) {
					
					mLocationResult.onLocation(def, loc.getAddress());
				}

				@Override
				public void onLocatedFaile(String errCode) {
					mLocationResult.onLocation(def, "");
				}
			});
		} else {
			
			mLocationResult.onLocation(def, getLocationAddress(def));
		}
	
	}

	private String getLocationAddress(Location point) {

		Geocoder geoCoder = new Geocoder(mContext, Locale.getDefault());
		
		String add = "";
		try {
			List<Address> p = geoCoder.getFromLocation(point.getLatitude(),
					point.getLongitude(), 1);
			if (p.isEmpty()) {
				add = "";
			} else if (p.size() > 0) {
				Address address = p.get(0);
				if (address.getMaxAddressLineIndex() >= 2) {
					add = address.getAddressLine(1);
				} else {
					add = address.getAddressLine(1);
				}
			}
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		return add;
	}
	public void start() {
	
		openGPSSettings(mContext);
		// When location is off, openGPSSettings has already shown its dialog and nothing is
		// requested here; the dialog's cancel button reports the default position.
		if (isLocationEnabled(mContext)) {
			if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				mProvider = LocationManager.GPS_PROVIDER;
			} else if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				mProvider = LocationManager.NETWORK_PROVIDER;
			}
			// isLocationEnabled has just confirmed that one of the two providers is on, so one of
			// the branches above has set mProvider.
			mLastLocation = mLocationManager.getLastKnownLocation(mProvider);

			if(mLastLocation==null){
				// Without a cached fix, an extra subscription at 2000 ms and 1 m is made before
				// the regular one at 1000 ms and 10 m.
				mLocationManager.requestLocationUpdates(mProvider, 2000, 1, this);
			}
			mLocationManager.requestLocationUpdates(mProvider,
					1000, 10, this);
			if (mLastLocation != null && mLocationResult!=null) {
				returnBack(mLastLocation);
			} 
			
			
			if(mLastLocation==null){
				// If no fix arrives within 5000 ms, mLocationTimeout reports the default
				// coordinates and removes the updates.
				mHandler.postDelayed(mLocationTimeout, 5000);
			}

		}
	}

	Runnable mLocationTimeout = new Runnable() {

		@Override
		public void run() {
			if (mLocationResult != null) {
				Location def = new Location("");
				def.setLatitude(AppConfig.DEFAULT_LAT);
				def.setLongitude(AppConfig.DEFAULT_LNG);

				returnBack(def);
			}
			stop();
		}
	};
	/**
	 * Removes this listener from each provider it was registered with, so no further
	 * onLocationChanged calls arrive.
	 */
	public void stop() {
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(this);
		}
		System.gc();
	}

	public static boolean isLocationEnabled(Context context) {
		LocationManager lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		return (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	public void openGPSSettings(final Context context) {
		// The dialog cannot be cancelled by back or outside taps, so the user must choose.
		// Settings opens the system location screen without reporting anything, while Cancel
		// reports the default position through returnBack.
		if (!isLocationEnabled(context)) {
			new AlertDialog.Builder(context)
					.setMessage(R.string.open_location)
					.setPositiveButton(R.string.setting,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									context.startActivity(intent);
								}
							})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									if (mLocationResult != null) {
										Location def = new Location("");
										def.setLatitude(AppConfig.DEFAULT_LAT);
										def.setLongitude(AppConfig.DEFAULT_LNG);

										returnBack(def);
									}
								}

							}).setCancelable(false).show();
		}
	}

	@Override
	public void onLocationChanged(Location location) {

		// Every update is reported until stop; the first one also cancels the default timeout.
		if (location != null) { // 除第一次外定位回调
			if(mLocationResult!=null){
				returnBack(location);
				mHandler.removeCallbacks(mLocationTimeout);
			}
			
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

	/**
	 * Receives each position with its address, which is empty when neither the Geocoder nor the
	 * AMap client supplies one.
	 */
	public interface OnLocationResult {
		public void onLocation(Location location, String locationAddr);
	}

	// ///////////////高德定位///////////////////////////////////////
	public MallLocationClient getlocation(MallLocationClient.onLocatedLisener listener) {
		// The listener is queued before startLocated so that the shared client's next fix reaches
		// it; the client stops itself after delivering that fix.
		MallLocationClient mLocationClient = MallLocationClient.getInstance();
		mLocationClient.setOnLocationLisener(listener);
		mLocationClient.startLocated(mContext);
		return mLocationClient;
	}
}
