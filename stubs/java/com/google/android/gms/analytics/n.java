// Stand-in for Google Analytics (Tracker), not the real SDK: a sent hit is written to the log
// under the tag "Analytics", with the screen name set before it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class n {
    private final String trackingId;
    private String screenName;

    n(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name of the hits that follow. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(hit);
        sent.put("&tid", trackingId);
        sent.put("&cd", screenName);
        Log.i("Analytics", sent.get("&t") + " " + screenName + " " + sent);
    }
}
