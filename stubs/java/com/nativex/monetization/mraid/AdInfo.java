// Stand-in for the NativeX monetization SDK (what it tells of an ad), not the real SDK.
package com.nativex.monetization.mraid;

public class AdInfo {
    private final String placement;

    public AdInfo(String placement) {
        this.placement = placement;
    }
}
