/*
 * Persists three user records, each in its own preferences file through SharedPreferencesHelper:
 * the login record (UserBean) in USER_PREF, the profile (UserInfoBean) in USER_INFO_PREF and
 * registration details (UserRegBean) in USER_REG_INFO_PREF. Each record has a store method that
 * writes its fields, a restore method that rebuilds a bean or returns null when no user id is
 * stored, and a reset method that removes keys. The stored id acts as the presence marker, so
 * restore depends on store having written it. Every method uses the static context set by
 * getInstance, which must therefore be called first.
 */
package com.norrazo.citydiscount.preference;

import android.content.Context;

import com.norrazo.citydiscount.server.bean.UserBean;
import com.norrazo.citydiscount.server.bean.UserInfoBean;
import com.norrazo.citydiscount.server.bean.UserRegBean;
import com.norrazo.citydiscount.utils.SharedPreferencesHelper;

public class UserPreference {

	/**
	 * These names identify the preferences files on disk; renaming one makes previously stored
	 * data unreachable.
	 */
	public static final String USER_PREF = "user_pref";
	public static final String USER_INFO_PREF = "user_info_pref";
	public static final String USER_REG_INFO_PREF = "uewr_reg_info_pref";
	private static UserPreference mPreference;
	/**
	 * Reassigned to the application context on every getInstance call, not only the first.
	 */
	private static Context mContext;

	/**
	 * Key names are shared across the three files; each file keeps its own value for the same key.
	 */
	private static final String USER_ID_PREF = "user_id_pref";
	private static final String USER_NAME_PREF = "username_pref";
	private static final String USER_PASSWORD_PREF = "user_password_pref";
	private static final String USER_LOGIN_KEY_PREF = "user_login_key_pref";

	private static final String USER_AVATAR_PREF = "user_avatar_pref";
	private static final String USER_EMAIL_PREF = "user_email_pref";
	private static final String USER_ADDRESS_PREF = "user_address_pref";
	private static final String USER_REGTIME_PREF = "user_regtime_pref";
	private static final String USER_END_TIME_PREF = "user_end_time_pref";
	private static final String USER_BEGINTIME_PREF = "user_begintime_pref";
	private static final String USER_ENDTIME_INT_PREF = "user_endtime_int_pref";
	private static final String USER_STATE_PREF = "user_state_pref";

	private static final String USER_MOBILE_PREF = "user_mobile_pref";
	private static final String USER_FIRSTNAME_PREF = "user_firstname_pref";
	private static final String USER_LASTNAME_PREF = "user_lastname_pref";
	private static final String USER_ISSAK_PREF = "user_issak_pref";

	private static final String USER_ENDTIME_PREF = "user_endtime_pref";

	public static UserPreference getInstance(Context context) {
		mContext = context.getApplicationContext();
		if (mPreference == null) {
			mPreference = new UserPreference();
		}

		return mPreference;
	}

	/**
	 * Overwrites any earlier login record key by key; nickname and head_img are read from public
	 * fields and stored under literal keys rather than constants.
	 */
	public void storeUser(UserBean user) {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, USER_PREF);
		preference.setLong(USER_ID_PREF, user.getUid());
		preference.setString(USER_NAME_PREF, user.getUsername());
		preference.setString(USER_PASSWORD_PREF, user.getPassword());
		preference.setString(USER_LOGIN_KEY_PREF, user.getLogin_key());

		preference.setString(USER_END_TIME_PREF, user.getEndtime());
		preference.setString("nickname", user.nickname);
		preference.setString("head_img", user.head_img);
	}
	public UserBean restoreUser() {
			SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, USER_PREF);
			// -1 is the absent marker: with no stored id the method returns null, and a user
			// actually stored with uid -1 would also read back as null.
			Long id = preference.getLong(USER_ID_PREF, -1L);
			UserBean user = null;
			if (id != -1L) {
				user = new UserBean();
				user.setUid(id);
				// Username and password fall back to an empty string, while the remaining fields
				// fall back to null.
				user.setUsername(preference.getString(USER_NAME_PREF, ""));
				user.setPassword(preference.getString(USER_PASSWORD_PREF, ""));
				user.setLogin_key(preference.getString(USER_LOGIN_KEY_PREF, null));

				user.setEndtime(preference.getString(USER_END_TIME_PREF,null));
				user.nickname = preference.getString("nickname",null);
				user.head_img = preference.getString("head_img",null);
			}

		return user;
	}

	/**
	 * Removing the id is what makes restoreUser return null afterwards; the nickname and head_img
	 * keys are not removed by this method.
	 */
	public void resetUser() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, USER_PREF);
		preference.removeItem(USER_ID_PREF);
		preference.removeItem(USER_NAME_PREF);
		preference.removeItem(USER_PASSWORD_PREF);
		preference.removeItem(USER_LOGIN_KEY_PREF);

		preference.removeItem(USER_END_TIME_PREF);
	}

	/**
	 * Writes the whole profile in one pass; endtimeint is stored as a long next to the string end
	 * time.
	 */
	public void storeUserInfo(UserInfoBean userInfo) {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, USER_INFO_PREF);
		preference.setLong(USER_ID_PREF, userInfo.getUid());
		preference.setString(USER_NAME_PREF, userInfo.getUsername());
		preference.setString(USER_AVATAR_PREF, userInfo.getHead_img());
		preference.setString(USER_EMAIL_PREF, userInfo.getEmail());
		preference.setString(USER_ADDRESS_PREF, userInfo.getAddress());
		preference.setString(USER_REGTIME_PREF, userInfo.getRegtime());
		preference.setString(USER_END_TIME_PREF, userInfo.getEndtime());
		preference.setString(USER_BEGINTIME_PREF, userInfo.getBegintime());
		preference.setLong(USER_ENDTIME_INT_PREF, userInfo.getEndtimeint());
		preference.setString(USER_STATE_PREF, userInfo.getState());
	}

	public UserInfoBean restoreUserInfo() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, USER_INFO_PREF);
		// Same -1 marker as restoreUser; a missing endtimeint reads back as 0 and every string
		// field as null.
		Long id = preference.getLong(USER_ID_PREF, -1L);
		UserInfoBean userInfo = null;
		if (id != -1L) {
			userInfo = new UserInfoBean();
			userInfo.setUid(id);
			userInfo.setUsername(preference.getString(USER_NAME_PREF, null));
			userInfo.setHead_img(preference.getString(USER_AVATAR_PREF, null));
			userInfo.setEmail(preference.getString(USER_EMAIL_PREF, null));
			userInfo.setAddress(preference.getString(USER_ADDRESS_PREF, null));
			userInfo.setRegtime(preference.getString(USER_REGTIME_PREF, null));
			userInfo.setEndtime(preference.getString(USER_END_TIME_PREF, null));
			userInfo.setBegintime(preference.getString(USER_BEGINTIME_PREF,
					null));
			userInfo.setEndtimeint(preference.getLong(USER_ENDTIME_INT_PREF, 0L));
			userInfo.setState(preference.getString(USER_STATE_PREF, null));
		}
		return userInfo;
	}

	/**
	 * Removes all ten keys that storeUserInfo writes.
	 */
	public void resetUserInfo() {
		SharedPreferencesHelper preference = SharedPreferencesHelper.getInstance(mContext, USER_INFO_PREF);
		preference.removeItem(USER_ID_PREF);
		preference.removeItem(USER_NAME_PREF);
		preference.removeItem(USER_AVATAR_PREF);
		preference.removeItem(USER_EMAIL_PREF);
		preference.removeItem(USER_ADDRESS_PREF);
		preference.removeItem(USER_REGTIME_PREF);
		preference.removeItem(USER_END_TIME_PREF);
		preference.removeItem(USER_BEGINTIME_PREF);
		preference.removeItem(USER_ENDTIME_INT_PREF);
		preference.removeItem(USER_STATE_PREF);
	}

	public void storeUserRegInfo(UserRegBean userReg) {
		SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(mContext, USER_REG_INFO_PREF);
		preferences.setString(USER_MOBILE_PREF, userReg.getMobile());
		preferences.setString(USER_EMAIL_PREF, userReg.getEmail());
		preferences.setString(USER_FIRSTNAME_PREF, userReg.getFirstname());
		preferences.setString(USER_LASTNAME_PREF, userReg.getLastname());
		// Issak is stored as an int and restored with a default of 0.
		preferences.setInt(USER_ISSAK_PREF, userReg.getIssak());
		preferences.setLong(USER_ID_PREF, userReg.getUserid());
		preferences.setString(USER_NAME_PREF, userReg.getUsername());
	}

	public UserRegBean restoreUserRegInfo() {
		SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(mContext, USER_REG_INFO_PREF);
		Long userId = preferences.getLong(USER_ID_PREF, -1L);
		UserRegBean userReg = null;
		// Unlike the other restore methods this treats any negative id as absent: a stored -5
		// gives null here, whereas restoreUser would build a bean for -5.
		if (userId >= 0) {
			userReg = new UserRegBean();
			userReg.setUserid(userId);
			userReg.setEmail(preferences.getString(USER_EMAIL_PREF, null));
			userReg.setMobile(preferences.getString(USER_MOBILE_PREF, null));
			userReg.setFirstname(preferences
					.getString(USER_FIRSTNAME_PREF, null));
			userReg.setLastname(preferences.getString(USER_LASTNAME_PREF, null));
			userReg.setIssak(preferences.getInt(USER_ISSAK_PREF, 0));
			userReg.setUsername(preferences.getString(USER_NAME_PREF, null));
		}
		return userReg;
	}

	/**
	 * Removes all seven keys written by storeUserRegInfo, including the id, so restoreUserRegInfo
	 * returns null afterwards.
	 */
	public void resetUserRegInfo() {
		SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(mContext, USER_REG_INFO_PREF);
		preferences.removeItem(USER_EMAIL_PREF);
		preferences.removeItem(USER_MOBILE_PREF);
		preferences.removeItem(USER_FIRSTNAME_PREF);
		preferences.removeItem(USER_LASTNAME_PREF);
		preferences.removeItem(USER_ISSAK_PREF);
		preferences.removeItem(USER_ID_PREF);
		preferences.removeItem(USER_NAME_PREF);
	}
}
