/*
 * Starts the download of the map shown in ActivityDetails. The activity's installType, mapTitle
 * and zipUrl decide whether the map goes to the in-app downloader or to whatever app handles a
 * view intent for the zip URL.
 */
package com.daldabex.mapmonster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final ActivityDetails activity;

    DownloadClickListener(ActivityDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Internal maps go through the in-app downloader, others open in an external viewer
        if (activity.installType.equals("internal")) {
            final Intent intent = new Intent(activity.context, ActivityDownloader.class);
            intent.putExtra("map_name", activity.mapTitle);
            intent.putExtra("map_url", activity.zipUrl);
            activity.startActivity(intent);
        } else {
            try {
                final Intent lintent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.zipUrl));
                activity.startActivity(lintent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
