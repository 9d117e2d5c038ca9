// Stand-in for the RevMob ads SDK (its logger), not the real SDK.
package com.revmob.c;

import android.util.Log;

public class m {
    public static void a(String error) {
        Log.e("RevMob", error);
    }

    public static void b(String message) {
        Log.i("RevMob", message);
    }
}
