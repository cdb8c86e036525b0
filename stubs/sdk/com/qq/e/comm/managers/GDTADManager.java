/*
 * Stand-in for the GDT ad SDK's GDTADManager (the real SDK is on no registry here): one instance;
 * initWith succeeds when it is given an app id.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return appId != null && !appId.isEmpty();
    }
}
