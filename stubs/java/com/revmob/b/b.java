// Stand-in for the RevMob ads SDK (the handler of the preload answer), not the real SDK: it logs
// the answer.
package com.revmob.b;

import android.app.Activity;

import com.revmob.c.m;

public class b implements e {
    private final Activity activity;

    public b(Activity activity) {
        this.activity = activity;
    }

    public void a(String response) {
        m.b("Preloaded for " + activity.getPackageName() + ": " + response);
    }

    public void b(String error) {
        m.a(error);
    }
}
