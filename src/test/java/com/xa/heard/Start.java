package com.xa.heard;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start here: starts the backend stand-in on a free local port, points the app's address
 * settings at it and runs the app under Robolectric (AppRun). Run by `mvn -q test-compile exec:exec`.
 */
public class Start {
    public static void main(String[] args) {
        System.out.println("backend stand-in at " + StandIns.SERVER.url());
        Result result = JUnitCore.runClasses(AppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        StandIns.SERVER.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
