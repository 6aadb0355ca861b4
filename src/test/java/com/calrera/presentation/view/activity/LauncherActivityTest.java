/*
 * Checks how the launcher routes on the stored token. Without a token it starts WelcomeActivity,
 * and after logIn it starts MainActivity, whose pager and tab strip each hold three pages.
 * launch() builds the launcher, moves the main looper clock forward and returns the first intent
 * the launcher started.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.calrera.ServerTestCase;
import com.calrera.app.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherActivityTest extends ServerTestCase {

    private Intent launch() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // The launcher starts its next screen only after a delay, so the looper clock is advanced
        // by 800 ms. If the delay were longer, the returned intent would be null and the asserts
        // would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void withoutATokenTheLauncherOpensTheWelcomeTour() {
        Intent next = launch();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // Setting up the tour from the launcher's intent checks that it starts without throwing.
        Robolectric.buildActivity(WelcomeActivity.class, next).setup();
    }

    @Test
    public void withATokenTheLauncherOpensTheWallAndItsThreeTabs() throws Exception {
        logIn("Ana", "ana@example.com");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
    }
}
