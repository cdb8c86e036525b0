/*
 * Stand-in for the GDT ad SDK's ADSize (the real SDK is on no registry here): the asked-for size;
 * the placeholder is laid out by its container, so the size is not used.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
