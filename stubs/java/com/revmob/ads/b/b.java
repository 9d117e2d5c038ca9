// Stand-in for the RevMob ads SDK (its config answer parser), not the real SDK: each member reads
// one setting, with its default where the answer has none.
package com.revmob.ads.b;

import org.json.JSONArray;
import org.json.JSONObject;

public class b {
    public static String d(JSONObject config) {
        return config.optString("testing_mode", "disabled");
    }

    public static int e(JSONObject config) {
        return config.optInt("timeout", 30);
    }

    public static boolean f(JSONObject config) {
        return config.optBoolean("fullscreen", false);
    }

    public static boolean g(JSONObject config) {
        return config.optBoolean("log_enabled", false);
    }

    public static int h(JSONObject config) {
        return config.optInt("banner_refresh", 60);
    }

    public static int i(JSONObject config) {
        return config.optInt("fullscreen_delay", 0);
    }

    public static boolean j(JSONObject config) {
        return config.optBoolean("close_button", true);
    }

    public static String k(JSONObject config) {
        return config.optString("banner_position", "bottom");
    }

    public static String l(JSONObject config) {
        return config.optString("fullscreen_orientation", "portrait");
    }

    public static JSONArray m(JSONObject config) {
        JSONArray placements = config.optJSONArray("placements");
        return placements == null ? new JSONArray() : placements;
    }
}
