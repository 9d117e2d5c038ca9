/*
 * Wraps the app's default SharedPreferences for string values. getString returns an empty string
 * when the key is absent. putString saves through apply, which updates memory at once and writes
 * to disk in the background.
 */
package com.daldabex.mapmonster.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

public class Preferences {
    Context context;
    SharedPreferences preferences;
    File file = null;
    public static String defaultValue = "";

    public Preferences(Context context) {
        this.context = context;
        preferences =
                PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");

    }

    public void putString(String key, String value) {

        SharedPreferences.Editor prefEditor = preferences.edit();
        prefEditor.putString(key, value);
        prefEditor.apply();
    }


}
