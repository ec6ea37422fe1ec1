// Stand-in for the Umeng social SDK (sign-in and share service): the platforms' app keys. No
// platform is reachable here, so the keys are only kept.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {
    private static final Map<String, String[]> sKeys = new HashMap<>();

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        sKeys.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        sKeys.put("SINA", new String[]{appKey, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        sKeys.put("QQ", new String[]{appId, appKey});
    }

    public static void setTwitter(String consumerKey, String consumerSecret) {
        sKeys.put("TWITTER", new String[]{consumerKey, consumerSecret});
    }
}
