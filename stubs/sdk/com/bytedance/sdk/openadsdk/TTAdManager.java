/*
 * Stand-in for the CSJ ad SDK's TTAdManager (the real SDK is on no registry here): makes the
 * TTAdNative that loads ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
