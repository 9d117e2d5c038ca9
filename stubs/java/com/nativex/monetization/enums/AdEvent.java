// Stand-in for the NativeX monetization SDK (its ad events), not the real SDK.
package com.nativex.monetization.enums;

public enum AdEvent {
    FETCHED,
    DISMISSED,
    USER_NAVIGATES_OUT_OF_APP,
    EXPIRED,
    NO_AD,
    ERROR,
}
