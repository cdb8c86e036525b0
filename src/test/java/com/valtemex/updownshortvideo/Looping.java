package com.valtemex.updownshortvideo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while the app's network calls and posted work come in. */
public class Looping {

    /** Runs the main looper, a few milliseconds of its clock at a time, until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) {
        // A wall-clock deadline, since the looper's clock moves only when idled.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting on the main looper");
            }
            try {
                // The real sleep gives network threads time to answer. idleFor then runs what they
                // posted.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Advancing 10 ms of looper time each round lets delayed posts come due too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Lets the main looper's clock run on by the given time, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
