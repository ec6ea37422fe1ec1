/*
 * Exposes app-wide flags and one float setting stored in the "app_pref" preferences file through
 * SharedPreferencesHelper. A single instance is created on the first getInstance call, which also
 * captures the application context that every accessor uses, so getInstance must run before any
 * accessor. Each getter supplies a default that holds until the matching setter writes a value.
 * The guide setters take no argument and only ever write false, so a guide flag flips once from
 * shown to hidden and stays there.
 */
package com.norrazo.citydiscount.preference;

import android.content.Context;

import com.norrazo.citydiscount.utils.SharedPreferencesHelper;

public class AppPreference {
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static AppPreference mInstance = null;

	private static final String APP_PREF = "app_pref";
	private static final String FIRST_RUN_KEY = "first_run";
	private static final String WIFI_IMAGE_KEY = "wifi_image";
	private static final String NOTIFY_KEY = "subscribe_notify";
	private static final String FONT_SIZE_KEY = "font_size";
	private static final String GUIDE_INDEX_SHOW = "guide_index_show";
	private static final String GUIDE_SEARCH_SHOW = "guide_search_show";
	private static final String GUIDE_MORE_SHOW = "guide_more_show";
	private static final String GUIDE_MAP_SHOW = "guide_map_show";
	private static final String GUIDE_ADDR_MAP_SHOW = "guide_addr_map_show";
	private static final String THIRD_LOGIN_KEY = "guide_my_show";

	/**
	 * Captured on the first getInstance call only; later calls with another context leave it
	 * unchanged.
	 */
	private static Context mContext;

	/**
	 * Stores getApplicationContext so the static field does not hold on to an Activity passed in.
	 */
	public static AppPreference getInstance(Context context) {
		if (mInstance == null) {
			mContext = context.getApplicationContext();
			mInstance = new AppPreference();
		}
		return mInstance;
	}

	/**
	 * Defaults to true, so a fresh install reports a first run until firstRun has been called.
	 */
	public boolean isFirstRun() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		return preference.getBoolean(FIRST_RUN_KEY, true);
	}

	public void firstRun() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setBoolean(FIRST_RUN_KEY, false);
	}

	public boolean isShowGuide() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		// Uses the literal key "showguide" rather than a constant; any code reading this flag
		// elsewhere must use the same string.
		return preference.getBoolean("showguide", true);
	}

	public void noShowGuide() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setBoolean("showguide", false);
	}

	public void setWifiImage(boolean enable) {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setBoolean(WIFI_IMAGE_KEY, enable);
	}

	public boolean getWifiImage() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		// Defaults to false, so this option is off until setWifiImage(true) has been stored.
		return preference.getBoolean(WIFI_IMAGE_KEY, false);
	}

	public void setSubscribeNotify(boolean enable) {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setBoolean(NOTIFY_KEY, enable);
	}

	public boolean getSubscribeNotify() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		// Defaults to true: the subscription notification stays on unless explicitly turned off.
		return preference.getBoolean(NOTIFY_KEY, true);
	}

	public void setFontSize(float size) {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setFloat(FONT_SIZE_KEY, size);
	}

	public float getFontSize() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		// Returns 18f when no size has been saved.
		return preference.getFloat(FONT_SIZE_KEY, 18f);
	}

	public boolean isGuideIndexShow() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		return preference.getBoolean(GUIDE_INDEX_SHOW, true);
	}

	public void setGuideIndexShow() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		// Always writes false, and nothing in this class sets the flag back to true.
		preference.setBoolean(GUIDE_INDEX_SHOW, false);
	}
	
	public boolean isThirdLogin() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		// Defaults to false; unlike the guide flags, setThirdLogin can write either value.
		return preference.getBoolean(THIRD_LOGIN_KEY, false);
	}

	public void setThirdLogin(boolean thirdLogin) {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setBoolean(THIRD_LOGIN_KEY, thirdLogin);
	}

	public boolean isGuideSearchShow() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		return preference.getBoolean(GUIDE_SEARCH_SHOW, true);
	}

	public void setGuideSearchShow() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setBoolean(GUIDE_SEARCH_SHOW, false);
	}

	public boolean isGuideMoreShow() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		return preference.getBoolean(GUIDE_MORE_SHOW, true);
	}

	public void setGuideMoreShow() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setBoolean(GUIDE_MORE_SHOW, false);
	}

	public boolean isGuideMapShow() {
		
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		return preference.getBoolean(GUIDE_MAP_SHOW, true);
	}

	public void setGuideMapShow() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setBoolean(GUIDE_MAP_SHOW, false);
	}

	public boolean isGuideAddrMapShow() {
		
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		// Like the other guide flags, reports true until setGuideAddrMapShow has run once.
		return preference.getBoolean(GUIDE_ADDR_MAP_SHOW, true);
	}

	public void setGuideAddrMapShow() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, APP_PREF);
		preference.setBoolean(GUIDE_ADDR_MAP_SHOW, false);
	}
}
