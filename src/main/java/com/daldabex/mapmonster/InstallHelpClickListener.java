/*
 * Shows a dark-themed dialog titled with the map name that lists the install steps taken from
 * string resources. Its buttons are handled by InstallHelpDialogCallback, which receives this
 * listener so it can reach the activity.
 */
package com.daldabex.mapmonster;

import android.view.View;

class InstallHelpClickListener implements View.OnClickListener {
    final ActivityDetails activity;

    InstallHelpClickListener(ActivityDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The steps are joined with newlines in the order written, which is not numeric by
        // resource name: description_five comes between two and three, and six and seven come
        // last.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity.context)
                .title("How to Install " + activity.mapTitle + "?")
                .titleColorRes(R.color.dialog_accent)
                .backgroundColorRes(R.color.window_background)
                .contentColorRes(R.color.dialog_accent)
                .dividerColorRes(R.color.window_background)
                .content(activity.getString(R.string.description_one) + "\n" +
                                activity.getString(R.string.description_two) + "\n" +
                                activity.getString(R.string.description_five) + "\n" +
                                activity.getString(R.string.description_three) + "\n" +
                                activity.getString(R.string.description_four) + "\n" +
                                activity.getString(R.string.description_six) + "\n" +
                                activity.getString(R.string.description_seven)
                )
                .positiveText("Okay")
                .negativeText("More")
                .theme(com.afollestad.materialdialogs.Theme.DARK)
                .callback(new InstallHelpDialogCallback(this))
                .show();
    }
}
