// Stand-in for Google's analytics client, which no registry here serves: a sent hit is
// logged with its screen name and type; nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    static final String TAG = "Tracker";
    static final String SCREEN_NAME = "&cd";
    static final String HIT_TYPE = "&t";

    private final String mTrackingId;
    private final Map<String, String> mParams = new HashMap<>();

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mParams.put(SCREEN_NAME, screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(mParams);
        all.putAll(hit);
        Log.i(TAG, mTrackingId + " " + all.get(HIT_TYPE) + ": " + all.get(SCREEN_NAME));
    }
}
