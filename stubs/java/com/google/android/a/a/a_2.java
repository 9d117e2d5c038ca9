// Stand-in for the YouTube standalone player API, not the real library: it builds the intent that
// asks the YouTube app to play a video. Starting it fails where that app is not installed.
package com.google.android.a.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    /** The player intent for a video. */
    public static Intent a(Activity activity, String developerKey, String videoId) {
        return new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
                .setPackage("com.google.android.youtube")
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId)
                .putExtra("app_package", activity.getPackageName());
    }
}
