// Stand-in for the NativeX monetization SDK (what it tells of an ad; the app reads nothing of it), not the real SDK.
package com.nativex.monetization.mraid;

public class AdInfo {
}
