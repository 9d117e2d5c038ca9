/*
 * Tracks the state of the exit ad fetched after the monetization session starts. It sets
 * MainContainer.exitAdReady when an ad arrives and clears it when the ad is unusable, and it
 * finishes the container when the shown ad is dismissed.
 */
package com.daldabex.mapmonster;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.mraid.AdInfo;

class NativeXAdEventListener implements OnAdEventV2 {
    final NativeXSessionListener outer;

    NativeXAdEventListener(NativeXSessionListener listener) {
        outer = listener;
    }

    @Override
    public void onEvent(AdEvent eventType, AdInfo adInfo, String errMsg) {
        switch (eventType) {
            case FETCHED:
                outer.container.exitAdReady = true;
                break;
            case DISMISSED:
                outer.container.finish();
                break;
            case USER_NAVIGATES_OUT_OF_APP:
            case EXPIRED:
            case NO_AD:
            case ERROR:
                // Leaving the app, expiry, no ad and errors all mark the ad as not ready. Other
                // event types are ignored.
                outer.container.exitAdReady = false;
        }
    }
}
