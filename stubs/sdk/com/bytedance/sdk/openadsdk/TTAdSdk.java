/*
 * Stand-in for the CSJ ad SDK's TTAdSdk (the real SDK is on no registry here): init hands back an
 * ad manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig config) {
        return new TTAdManager();
    }
}
