/*
 * Stand-in for the GDT ad SDK's AdPatternType (the real SDK is on no registry here): the kind of
 * ad, a picture (what the placeholder is) or a video.
 */
package com.qq.e.comm.constants;

public final class AdPatternType {
    public static final int PICTURE = 1;
    public static final int VIDEO = 2;

    private AdPatternType() {
    }
}
