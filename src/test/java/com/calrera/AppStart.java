package com.calrera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calrera.presentation.view.activity.LauncherActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The host's part of starting the app (README: "Start"): the replacement server runs, the launcher
 * activity starts as a fresh install would start it, and the screen it opens is created and printed.
 * Not a test of its own (its name keeps it out of the default test run).
 */
public class AppStart extends ServerTestCase {

    @Test
    public void start() throws Exception {
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Server: " + System.getProperty("calrera.server"));
        System.out.println("LauncherActivity opened " + screen.getClass().getSimpleName());
    }
}
