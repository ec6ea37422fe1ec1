/*
 * Decides whether images should load: always when the Wi-Fi-only preference is off, otherwise only
 * while NetworkMonitor reports a Wi-Fi connection.
 */
package com.norrazo.citydiscount.utils;

import android.content.Context;

import com.norrazo.citydiscount.preference.AppPreference;

public class MyUtils {

	
	public static boolean showImage(Context context) {
		boolean onlyWifi = AppPreference.getInstance(context).getWifiImage();
		if (!onlyWifi) {
			// 默认加载图片
			return true;
		} else if (onlyWifi
				&& (NetworkMonitor.getInstance(context).isWifi())) {
			// wifi环境，加载图片
			return true;
		}
		return false;

	}

}
