// Stand-in for the NativeX monetization SDK (its session listener), not the real SDK.
package com.nativex.monetization.listeners;

public interface SessionListener {
    void createSessionCompleted(boolean success, boolean rewardedUser, String error);
}
