// Stand-in for Google Analytics: a tracker that keeps the hits sent through it, each with the
// screen name set at that time.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    private final List<Map<String, String>> mHits = new ArrayList<>();
    private String mScreenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&cd", mScreenName);
        mHits.add(hit);
    }
}
