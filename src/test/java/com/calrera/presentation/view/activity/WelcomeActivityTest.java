/*
 * Checks the welcome tour's controls. Next and back move the pager by one page, skip jumps to the
 * last page, and skip is hidden there. click() taps a control and then drives the pager's smooth
 * scroll to its end, because each test reads the page index right after.
 */
package com.calrera.presentation.view.activity;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrera.ServerTestCase;
import com.calrera.app.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends ServerTestCase {

    /** Taps a control and lets the pager's smooth scroll run to its end. */
    private static void click(WelcomeActivity welcome, int id) {
        welcome.findViewById(id).performClick();
        // Two seconds of looper time runs the scheduled steps of the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric draws no frames; each frame's draw runs the pager's computeScroll.
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_view_pager);
        // The first call finishes the scroller's offset; the second sees it finished and completes
        // the page change.
        pager.computeScroll();
        pager.computeScroll();
    }

    @Test
    public void nextBackAndSkipMoveThePagerAndTheLastPageHidesSkip() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_view_pager);
        View skip = welcome.findViewById(R.id.welcome_skip);

        // Next moves from page 0 to page 1.
        click(welcome, R.id.welcome_next);
        assertEquals(1, pager.getCurrentItem());
        click(welcome, R.id.welcome_back);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, skip.getVisibility());

        click(welcome, R.id.welcome_skip);
        // Skip lands on index 3, the last page, where skip becomes GONE.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, skip.getVisibility());
    }
}
