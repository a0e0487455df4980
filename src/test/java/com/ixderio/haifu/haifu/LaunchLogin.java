/*
 * Command-line entry point: main runs this class's single test with JUnitCore, so the Robolectric
 * runner and the server start from ServerTestBase still apply. The test builds LoginActivity and
 * prints the server address and every visible text.
 */
package com.ixderio.haifu.haifu;

import com.ixderio.haifu.haifu.application.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;

/**
 * The start command (mvn -q test-compile exec:exec): the server stand-in, then LoginActivity
 * launched under Robolectric, printing what its screen shows.
 */
public class LaunchLogin extends ServerTestBase {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchLogin.class);
        if (!result.wasSuccessful()) {
            System.out.println(result.getFailures());
        }
        // The exit status is 0 only when the test passed, so the caller of the command can see a
        // failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showLoginScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("server: " + System.getProperty("payapp.baseUrl"));
        System.out.println("LoginActivity shows:");
        for (String text : shownTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
