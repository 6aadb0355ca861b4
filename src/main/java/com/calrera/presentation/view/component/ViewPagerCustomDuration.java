package com.calrera.presentation.view.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * A ViewPager whose smooth scrolls (setCurrentItem(item, true)) last SCROLL_DURATION_FACTOR
 * times as long as the pager's own, so the welcome backgrounds cross-fade slowly when the tour
 * is moved by its buttons. Swipes are not affected in their feel, only in their settle time.
 */
public class ViewPagerCustomDuration extends ViewPager {

    private static final double SCROLL_DURATION_FACTOR = 2.5;

    /**
     * The same quintic ease-out the ViewPager uses for its own scroller.
     */
    private static final Interpolator INTERPOLATOR = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    public ViewPagerCustomDuration(Context context) {
        super(context);
        installScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller();
    }

    /**
     * ViewPager keeps its Scroller in a private field and offers no setter, so it is replaced
     * through reflection; if that fails the pager keeps its normal duration.
     */
    private void installScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new DurationScroller(getContext()));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Timber.w(e, "Custom scroll duration not installed");
        }
    }

    private static class DurationScroller extends Scroller {

        DurationScroller(Context context) {
            super(context, INTERPOLATOR);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * SCROLL_DURATION_FACTOR));
        }
    }
}
