// Stand-in for the RevMob ads SDK (its entry point), not the real SDK. The session start asks the
// HTTP client for the ad config at the URL of the system property "revmob.config.url" and hands
// the answer to com.revmob.b.f, with preload on; ads are plain views and dialogs that show on this device.
package com.revmob;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.revmob.ads.fullscreen.d;
import com.revmob.b.c;
import com.revmob.b.f;

public class a_2 {
    public static final String DEFAULT_CONFIG_URL = "http://ads.example/revmob/config";
    private static a_2 session;
    private Object application;

    /** Starts the session once for the application and returns it. */
    public static synchronized a_2 a(Activity activity) {
        if (session == null || session.application != activity.getApplication()) {
            session = new a_2();
            session.application = activity.getApplication();
            c.a().a(System.getProperty("revmob.config.url", DEFAULT_CONFIG_URL), new f(activity, true, null));
        }
        return session;
    }

    /** A fullscreen ad that starts loading at once and reports to the listener. */
    public d a(Activity activity, b_2 listener) {
        return new d(activity, listener);
    }

    /** A banner. */
    public View b(Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.rgb(255, 213, 79));
        banner.setMinHeight(120);
        return banner;
    }
}
