/*
 * Wraps one process-wide AMapLocationClient that serves a single position to every listener queued
 * when the fix arrives. Callers add a listener with setOnLocationLisener and then call
 * startLocated. The first fix after that is posted to mHandler, which hands it to each queued
 * listener and then calls stopLocation; that destroys the client, so the next startLocated builds
 * a new one. The hasLocated flag stops later fixes from the same run from being posted.
 */
package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @filename:MallLocationClient
 * @description:高德定位工具
 * 
 */
public class MallLocationClient implements AMapLocationListener {
	/**
	 * Set by the first fix of a run and cleared by setOnLocationLisener and stopLocation, which
	 * lets the next fix through.
	 */
	private boolean hasLocated= false;
	static private MallLocationClient mClient = new MallLocationClient();
	private AMapLocationClient mLocationClient;
	private AMapLocationClientOption mLocationOption;
	private final static int MSG_LOCATION_START = 1;
	private final static int MSG_LOCATION_FINISH = 2;
	private final static int MSG_LOCATION_STOP = 3;
	/**
	 * Listeners wait here until a fix arrives. Then each one is removed and called exactly once,
	 * with the fix or, for a non-zero error code, with the failure.
	 */
	private List<onLocatedLisener> mLocatedArr = new ArrayList<onLocatedLisener>();

	public static MallLocationClient getInstance() {
		return mClient;
	}

	/**
	 * 回到函数
	 * 
	 * 
	 */
	public interface onLocatedLisener {
		/**
		 * 定位成功
		 * 
		 * @param longitude
		 * @param latitud
		 */
		void onLocatedSuccess(double longitude, double latitud);

		/**
		 * 
		 * @param aMapLocation
		 * @param _district
		 * @param _adCode
		 */
		void onLocatedCitySuccess(AMapLocation aMapLocation, String _district,
				String _adCode);

		/**
		 * 定位失败
		 */
		void onLocatedFaile(String errCode);
	}

	/**
	 * A client that is already running keeps its options and is not restarted. A listener added
	 * meanwhile is still served, because setOnLocationLisener cleared hasLocated. New clients poll
	 * every 1000 ms in battery-saving mode and ask for addresses.
	 */
	public void startLocated(Context context) {
		if (mLocationClient == null) {
			mLocationClient = new AMapLocationClient(context);
		}
		if (!mLocationClient.isStarted()) {
			mLocationOption = new AMapLocationClientOption();
			mLocationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
			mLocationOption.setOnceLocation(false);
			mLocationOption.setNeedAddress(true); // 需要地址信息
			mLocationOption.setInterval(1000); // 1秒定位一次
			mLocationClient.setLocationOption(mLocationOption);
			mLocationClient.setLocationListener(this);
			mLocationClient.startLocation();
		}

	}

	/**
	 * @description:停止定位
	 */
	public void stopLocation() {
		hasLocated = false;
		if (mLocationClient != null) {
			mLocationClient.stopLocation();// 停止定位后，本地定位服务并不会被销毁
			// Destroying and nulling the client makes the next startLocated construct a new one
			// with that call's context.
			mLocationClient.onDestroy();
			mLocationClient=null;
			System.gc();
		}
		
	}

	@Override
	public void onLocationChanged(AMapLocation loc) {
		if(!hasLocated){
			hasLocated=true;
			// A null loc still sets the flag but posts nothing, so listeners wait until the flag
			// is cleared again.
			if (loc != null) {
				
				Message msg = mHandler.obtainMessage();
				msg.obj = loc;
				msg.what = MSG_LOCATION_FINISH;
				mHandler.sendMessage(msg);
			}
		}
		

	}

	/**
	 * 销毁定位回来
	 */
	public void onDestoryLocated() {
		// Releases the client without touching hasLocated or the listener queue.
		if (null != mLocationClient) {
			mLocationClient.onDestroy();
			mLocationClient = null;
			mLocationOption = null;
		}
	}

	/**
	 * 给监听器发送定位成功信息
	 * 
	 * @param loc
	 */
	private void sendIfLocatedSuccess(AMapLocation loc) {
		String _district = loc.getDistrict();
		String _adCode = loc.getAdCode();

		if (mLocatedArr == null) {
			return;
		}
		if (mLocatedArr == null) {
			return;
		}
		while (!mLocatedArr.isEmpty()) {
			onLocatedLisener _onLocatedLisener = null;
			synchronized (getInstance()) {
				// Each listener is removed under the singleton's lock before it is called. A
				// listener added from inside a callback is appended and served in this same loop.
				_onLocatedLisener = mLocatedArr.remove(0);
			}
			if (_onLocatedLisener != null) {
				// The arguments go longitude first, then latitude.
				_onLocatedLisener.onLocatedSuccess(loc.getLongitude(),
						loc.getLatitude());
				// 省 市 区/县
				_onLocatedLisener.onLocatedCitySuccess(loc, _district, _adCode);
			}
		}
	}

	public boolean isEmpty(String str) {
		// Also treats the literal text "null" as empty.
		return TextUtils.isEmpty(str) || "null".equals(str);
	}

	public boolean isEmpty(double num) {
		return num == -1 || num == 0;
	}

	Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_LOCATION_FINISH:
				AMapLocation loc = (AMapLocation) msg.obj;
				int _errorCode= loc.getErrorCode();
				// A non-zero error code is reported to each waiting listener as a failure. The
				// client is stopped in either case.
				if (_errorCode == 0) {
					sendIfLocatedSuccess(loc);
				} else {
					while (!mLocatedArr.isEmpty()) {
						mLocatedArr.remove(0).onLocatedFaile(String.valueOf(_errorCode));
					}
				}
				stopLocation();
				break;
			default:
				break;
			}
		}
	};

	public void setOnLocationLisener(onLocatedLisener listener) {
		// There is no duplicate check, so a listener added twice is called twice for the same fix.
		mLocatedArr.add(listener);
		hasLocated = false;
	}

}
