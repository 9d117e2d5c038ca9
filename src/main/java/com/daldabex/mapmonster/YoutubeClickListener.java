/*
 * Click handler for the video thumbnail on the details screen. It first asks the a_2 helper for an
 * intent built from the activity, a key string and the video id, and starts that. If no activity
 * can handle it, it opens the video's watch page through a plain view intent.
 */
package com.daldabex.mapmonster;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class YoutubeClickListener implements View.OnClickListener {
    final DetailsLoadTask task;

    YoutubeClickListener(DetailsLoadTask loadTask) {
        task = loadTask;
    }

    public void onClick(View v) {
        try {
            // The cast to Activity assumes the details screen's context field holds an Activity.
            Intent youtubeIntent = com.google.android.a.a.a_2.a((Activity) task.activity.context, "YOUR_YOUTUBE_API_KEY", task.activity.videoId);
            task.activity.startActivity(youtubeIntent);
        } catch (ActivityNotFoundException ex) {
            Intent webIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + task.activity.videoId));
            task.activity.startActivity(webIntent);
            ex.printStackTrace();
        }
    }
}
