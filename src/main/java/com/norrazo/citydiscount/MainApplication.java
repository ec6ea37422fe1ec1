/*
 * Sets up services for the whole app. The constructor registers social platform keys before any
 * component starts. onCreate registers the WeChat API, stores the static instance, sets up the
 * ActiveAndroid database, and starts JPush and Bugly crash reporting. getInstance returns null
 * until onCreate has run.
 */
package com.norrazo.citydiscount;

import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.norrazo.citydiscount.server.bean.GroupInfoBean;

public class MainApplication extends MultiDexApplication {
    public  MainApplication(){
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setTwitter("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
    }
    public static boolean isDebug =false;
    /**
     * Created and registered in onCreate, and unregistered in onTerminate.
     */
    IWXAPI mWxApi;
    static MainApplication mainApplication;

    private Tracker mTracker;


    //谷歌分析调用方法
    synchronized public Tracker getDefaultTracker() {
        // The method is synchronized, so concurrent first callers still share one tracker, built
        // lazily from the global_tracker configuration.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Set only here, so code that runs before onCreate gets null from getInstance.
        mainApplication = this;
        initializeDB();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    protected void initializeDB() {
        Configuration.Builder configurationBuilder = new Configuration.Builder(this);
        // GroupInfoBean is the only model class registered here.
        configurationBuilder.addModelClasses(GroupInfoBean.class);
        ActiveAndroid.initialize(configurationBuilder.create());
    }

    public static MainApplication getInstance() {
        return mainApplication;
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        mWxApi.unregisterApp();
    }
}
