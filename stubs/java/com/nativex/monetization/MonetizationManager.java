// Stand-in for the NativeX monetization SDK, not the real SDK: a session always completes, a fetch
// reports FETCHED, and a shown ad is a plain dialog whose dismissal reports DISMISSED.
package com.nativex.monetization;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class MonetizationManager {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, OnAdEventV2> fetched = new HashMap<String, OnAdEventV2>();

    /**
     * The appId is ignored and success is always reported; the real SDK uses the app id to open a
     * session with its server.
     */
    public static void createSession(Activity activity, String appId, final SessionListener listener) {
        main.post(new Runnable() {
            public void run() {
                listener.createSessionCompleted(true, false, null);
            }
        });
    }

    public static void fetchAd(Activity activity, final String placement, final OnAdEventV2 listener) {
        main.post(new Runnable() {
            public void run() {
                fetched.put(placement, listener);
                listener.onEvent(AdEvent.FETCHED, new AdInfo(), null);
            }
        });
    }

    public static void showAd(Activity activity, final String placement) {
        final OnAdEventV2 listener = fetched.remove(placement);
        if (listener == null) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setPadding(64, 64, 64, 64);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onEvent(AdEvent.DISMISSED, new AdInfo(), null);
            }
        });
        dialog.show();
    }
}
