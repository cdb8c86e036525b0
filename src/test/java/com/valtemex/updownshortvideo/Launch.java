package com.valtemex.updownshortvideo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Starts the app on a desktop JVM: runs the Robolectric-hosted StartScreen outside surefire. */
public class Launch {
    public static void main(String[] args) throws Exception {
        Result r = JUnitCore.runClasses(StartScreen.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 0 only if every test passed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
