// Stand-in for the RevMob ads SDK (its fullscreen ad), not the real SDK: it reports itself loaded
// at once, shows as a plain dialog and reports its dismissal.
package com.revmob.ads.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.revmob.b_2;

public class d {
    private final Activity activity;
    private final b_2 listener;

    public d(Activity activity, b_2 listener) {
        this.activity = activity;
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (d.this.listener != null) {
                    d.this.listener.b();
                }
            }
        });
    }

    /** Shows the ad. */
    public void a() {
        Dialog dialog = new Dialog(activity);
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setPadding(64, 64, 64, 64);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.d();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.c();
        }
    }
}
