/*
 * Handles the install-help dialog buttons. "Okay" just cancels the dialog, and "More" opens the
 * how-to screen through the activity held by the outer listener.
 */
package com.daldabex.mapmonster;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

class InstallHelpDialogCallback extends MaterialDialog.ButtonCallback {
    final InstallHelpClickListener outer;

    InstallHelpDialogCallback(InstallHelpClickListener activity) {
        outer = activity;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        materialDialog.cancel();
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        outer.activity.startActivity(new Intent(outer.activity.context, ActivityHowTo.class));
    }
}
