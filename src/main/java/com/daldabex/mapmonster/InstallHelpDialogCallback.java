package com.daldabex.mapmonster;

import android.content.Intent;

import com.afollestad.materialdialogs.c;

class InstallHelpDialogCallback extends com.afollestad.materialdialogs.h {
    final InstallHelpClickListener outer;

    InstallHelpDialogCallback(InstallHelpClickListener activity) {
        outer = activity;
    }

    @Override
    public void a(c materialDialog) {
        super.a(materialDialog);
        materialDialog.cancel();
    }

    @Override
    public void b(c materialDialog) {
        super.b(materialDialog);
        outer.activity.startActivity(new Intent(outer.activity.context, ActivityHowTo.class));
    }
}
