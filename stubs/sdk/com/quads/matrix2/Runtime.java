/*
 * Stand-in for the optional com.quads.matrix2 runtime (on no registry here): init does nothing and
 * valid only remembers the flag it is given.
 */
package com.quads.matrix2;

public final class Runtime {
    private static boolean valid;

    private Runtime() {
    }

    public static void init() {
    }

    public static void valid(boolean valid) {
        Runtime.valid = valid;
    }
}
