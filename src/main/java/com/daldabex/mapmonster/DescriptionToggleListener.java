/*
 * Switches the details text between a two-line preview and an expanded view.
 * ActivityDetails.isLoaded is the expanded flag, and reviewLabel switches between the
 * full_description and short_description strings to match.
 */
package com.daldabex.mapmonster;

import android.view.View;

class DescriptionToggleListener implements View.OnClickListener {
    final ActivityDetails activity;

    DescriptionToggleListener(ActivityDetails details) {
        activity = details;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoaded) {
            activity.shareLabel.setMaxLines(2);
            activity.isLoaded = false;
            activity.reviewLabel.setText(activity.getString(R.string.full_description));
        } else {
            activity.shareLabel.setMaxLines(800);
            activity.isLoaded = true;
            activity.reviewLabel.setText(activity.getString(R.string.short_description));
        }
    }
}
