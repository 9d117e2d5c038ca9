/*
 * When the monetization session has started successfully, requests the exit ad for MainContainer
 * with NativeXAdEventListener as the receiver of its events. A failed session fetches nothing, so
 * exitAdReady stays unset.
 */
package com.daldabex.mapmonster;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.listeners.SessionListener;

class NativeXSessionListener implements SessionListener {
    final MainContainer container;

    NativeXSessionListener(MainContainer container) {
        this.container = container;
    }

    @Override
    public void createSessionCompleted(boolean success, boolean rewardedUser, String error) {
        if (success) {
            MonetizationManager.fetchAd(container, "Exit Ad from Application", new NativeXAdEventListener(this));
        }
    }
}
