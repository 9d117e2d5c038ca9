// Stand-in for the RevMob ads SDK (the fullscreen ad that a config asks for at session start),
// not the real SDK.
package com.revmob.ads.c;

import android.app.Activity;

import com.revmob.ads.fullscreen.d;
import com.revmob.b_2;

public class a_2 {
    private final Activity activity;
    private final b_2 listener;
    private d ad;

    public a_2(Activity activity, b_2 listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ad = new d(activity, listener);
            }
        });
    }

    /** Shows the loaded ad. */
    public void b() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ad.a();
            }
        });
    }
}
