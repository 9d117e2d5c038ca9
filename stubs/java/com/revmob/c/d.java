// Stand-in for the RevMob ads SDK (its session settings), not the real SDK: it holds the values
// that the config answer applies.
package com.revmob.c;

import android.app.Activity;

import org.json.JSONArray;

/**
 * Keeps each session setting in a public static field that its setter overwrites; the setters
 * ignore their Activity argument.
 */
public class d {
    public static String testingMode;
    public static int timeoutSeconds;
    public static boolean logEnabled;
    public static String bannerPosition;
    public static int bannerRefreshSeconds;
    public static String fullscreenOrientation;
    public static int fullscreenDelaySeconds;
    public static boolean closeButton;
    public static JSONArray placements;

    public static void a(String mode, Activity activity) {
        testingMode = mode;
    }

    public static void a(int seconds) {
        timeoutSeconds = seconds;
    }

    public static void a(boolean enabled) {
        logEnabled = enabled;
    }

    public static void a(JSONArray units, Activity activity) {
        placements = units;
    }

    public static void b(String position, Activity activity) {
        bannerPosition = position;
    }

    public static void b(int seconds) {
        bannerRefreshSeconds = seconds;
    }

    public static void c(String orientation, Activity activity) {
        fullscreenOrientation = orientation;
    }

    public static void c(int seconds) {
        fullscreenDelaySeconds = seconds;
    }

    public static void d(boolean shown) {
        closeButton = shown;
    }
}
