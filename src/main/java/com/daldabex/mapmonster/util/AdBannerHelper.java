/*
 * Clears the banner container, then adds a banner view only when the stored ad network name
 * matches the one checked, ignoring case.
 */
package com.daldabex.mapmonster.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.revmob.a_2;

public class AdBannerHelper {

    public static void showBanner(Activity context, LinearLayout bannerLayout) {
        bannerLayout.removeAllViews();
        if (AdControl.getAdNetwork(context).equalsIgnoreCase("Revmob")) {
            bannerLayout.addView(a_2.a(context).b(context));


        }

    }


}
