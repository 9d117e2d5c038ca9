// Stand-in for the RevMob ads SDK (its URLs), not the real SDK.
package com.revmob.a;

import android.app.Activity;

import com.revmob.b.c;

public class a {

    /** The preload URL the config registered under "preload", for this app; null without one. */
    public static String a(Activity activity) {
        String href = c.a().b("preload");
        return href == null ? null : href + "?app=" + activity.getPackageName();
    }
}
