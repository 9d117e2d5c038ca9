// Stand-in for the NativeX monetization SDK (its ad event listener), not the real SDK.
package com.nativex.monetization.listeners;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.mraid.AdInfo;

public interface OnAdEventV2 {
    void onEvent(AdEvent eventType, AdInfo adInfo, String errMsg);
}
