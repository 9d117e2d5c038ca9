/*
 * Click handler on the downloader screen that launches the app installed under the hard-coded
 * package name, or shows an "App not Installed" toast when it can't be found.
 */
package com.daldabex.mapmonster;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

class MinecraftLaunchListener implements View.OnClickListener {
    final ActivityDownloader activity;

    MinecraftLaunchListener(ActivityDownloader downloader) {
        activity = downloader;
    }

    public void onClick(View v) {
        PackageManager m = activity.getPackageManager();
        try {
            Intent i = m.getLaunchIntentForPackage("com.mojang.minecraftpe");
            // getLaunchIntentForPackage returns null for a missing package, so a null result is
            // turned into NameNotFoundException to share the toast path with the catch below.
            if (i == null) {
                throw new PackageManager.NameNotFoundException();
            }
            // Adds the launcher category so the intent matches the app's main launcher entry.
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, "App not Installed", Toast.LENGTH_LONG).show();
        }
    }
}
