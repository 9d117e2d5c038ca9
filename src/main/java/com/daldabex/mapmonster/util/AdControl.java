/*
 * Answers ad-display questions by parsing the JSON string kept under the ADS_CONTROL preference.
 * Each method reads and parses that string again on every call, so results follow the latest
 * stored preference. Any JSONException is printed, and the method returns its default of 0, an
 * empty string or false. This covers an empty or missing preference, and an array shorter than the
 * indexes read.
 */
package com.daldabex.mapmonster.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdControl {


    /**
     * Returns the active value of the first data entry whose screen_name matches, ignoring case.
     * For example, entries Home/1 and Map/0 with screenName "map" give 0, and no match also gives
     * 0.
     */
    public static int getScreenActive(Context context, String screenName) {
        int screenActive = 0;
        try {
            Preferences pref = new Preferences(context);
            String adNetwork = pref.getString("ADS_CONTROL");

            JSONObject response = new JSONObject(adNetwork);
            JSONArray jArray = response.getJSONArray("data");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject JResponse = jArray.getJSONObject(i);

                String screen_name = JResponse.getString("screen_name");
                if (screen_name.equalsIgnoreCase(screenName)) {
                    screenActive = JResponse.getInt("active");
                    return screenActive;
                }

            }


        } catch (JSONException e) {

            e.printStackTrace();
        }
        return screenActive;
    }

    /**
     * Picks a network by fixed priority: entry 0 if its active is 1, else entry 1 if its active is
     * 1, else entry 2 whatever its flag.
     */
    public static String getAdNetwork(Context context) {
        String adNetwork = "";
        try {
            Preferences pref = new Preferences(context);
            String adNetworkData = pref.getString("ADS_CONTROL");

            JSONObject response = new JSONObject(adNetworkData);
            JSONArray jArray = response.getJSONArray("ad_net_data");


            if (jArray.getJSONObject(0).getInt("active") == 1) {
                adNetwork = jArray.getJSONObject(0).getString("ad_network");
            } else if (jArray.getJSONObject(1).getInt("active") ==1) {
                adNetwork =jArray.getJSONObject(1).getString("ad_network");
            } else {
                adNetwork =jArray.getJSONObject(2).getString("ad_network");
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return adNetwork;
    }

    /**
     * Entry 0's name is returned if it is active; otherwise entry 1's name is returned without
     * checking its flag.
     */
    public static String getAdType(Context context) {
        String adType = "";
        try {
            Preferences pref = new Preferences(context);
            String adTypeData = pref.getString("ADS_CONTROL");

            JSONObject response = new JSONObject(adTypeData);
                JSONArray jArray = response.getJSONArray("ad_type_data");
                if (jArray.getJSONObject(0).getInt("active") == 1) {
                    adType = jArray.getJSONObject(0).getString("ad_type_name");
                } else {
                    adType =jArray.getJSONObject(1).getString("ad_type_name");
                }

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return adType;
    }

    /**
     * True only when both of the first two ad_type_data entries have active equal to 1; any
     * further entries are ignored.
     */
    public static boolean areAllAdTypesActive(Context context) {
        boolean allActive = false;
        try {
            Preferences pref = new Preferences(context);
            String adTypeData = pref.getString("ADS_CONTROL");

            JSONObject response = new JSONObject(adTypeData);
            JSONArray jArray = response.getJSONArray("ad_type_data");
            if (jArray.getJSONObject(0).getInt("active") == 1 && jArray.getJSONObject(1).getInt("active") ==1) {
               allActive = true;
            } else {
                allActive = false;
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return allActive;
    }



}
