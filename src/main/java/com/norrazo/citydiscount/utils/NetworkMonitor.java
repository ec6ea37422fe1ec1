package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the active network is Wi-Fi.
 */
public class NetworkMonitor {

    private static NetworkMonitor mInstance;
    private Context mContext;

    private NetworkMonitor(Context context) {
        mContext = context.getApplicationContext();
    }

    public static NetworkMonitor getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NetworkMonitor(context);
        }
        return mInstance;
    }

    public boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
