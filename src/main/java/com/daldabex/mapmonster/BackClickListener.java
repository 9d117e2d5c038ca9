/*
 * Click handler that makes a tap behave like the back key on the downloader screen by calling its
 * onBackPressed.
 */
package com.daldabex.mapmonster;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ActivityDownloader activity;

    BackClickListener(ActivityDownloader downloader) {
        activity = downloader;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
