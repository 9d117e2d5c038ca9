package com.daldabex.mapmonster;

import android.view.View;

class InstallHelpClickListener implements View.OnClickListener {
    final ActivityDetails activity;

    InstallHelpClickListener(ActivityDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new com.afollestad.materialdialogs.g(activity.context)
                .a("How to Install " + activity.mapTitle + "?")
                .a(R.color.dialog_accent)
                .e(R.color.window_background)
                .g(R.color.dialog_accent)
                .d(R.color.window_background)
                .b(activity.getString(R.string.description_one) + "\n" +
                                activity.getString(R.string.description_two) + "\n" +
                                activity.getString(R.string.description_five) + "\n" +
                                activity.getString(R.string.description_three) + "\n" +
                                activity.getString(R.string.description_four) + "\n" +
                                activity.getString(R.string.description_six) + "\n" +
                                activity.getString(R.string.description_seven)
                )
                .c("Okay")
                .d("More")
                .a(com.afollestad.materialdialogs.n.DARK)
                .a(new InstallHelpDialogCallback(this))
                .b();
    }
}
