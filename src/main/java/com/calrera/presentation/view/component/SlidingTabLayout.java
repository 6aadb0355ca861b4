/*
 * setViewPager fills the inner TabStrip with one centred TextView per adapter page and registers
 * an internal listener on the pager. That listener passes each scroll position and offset to the
 * strip, which stores them and redraws the bar, and it calls scrollToTab to keep the row's scroll
 * in step. The listener records the pager's scroll state, so onPageSelected only moves the bar
 * itself when no drag is under way, and it relays every event to the outside listener. The pager
 * needs its adapter before setViewPager, because populateTabStrip reads the adapter without a null
 * check.
 */
package com.calrera.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager (titled by the adapter's page titles), with a bar
 * under the selected tab that follows the pager while it scrolls. The bar's colour for page i is
 * colors[i % colors.length] of setSelectedIndicatorColors, blended between two pages mid-scroll.
 * Tapping a tab selects its page; the pager's page-change events are passed on to the listener
 * set with setOnPageChangeListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Sizes in dp (text in sp); each is turned into pixels with the display density where it is
     * used.
     */
    private static final int TAB_PADDING_DIPS = 16;
    private static final int TAB_TEXT_SIZE_SP = 14;
    private static final int TITLE_OFFSET_DIPS = 24;

    /**
     * Pixel gap kept between a scrolled-to tab and the left edge; at density 2 it is 24 × 2 = 48
     * px.
     */
    private final int mTitleOffset;
    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // The tabs fill the width when they fit.
        setFillViewport(true);
        mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        mTabStrip = new TabStrip(context);
        // The strip is the scroll view's only child, so the scroll position is measured in the
        // strip's coordinates.
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so passing null leaves an empty row and no pager.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createTabView(getContext());
            tabView.setText(adapter.getPageTitle(i));
            // A final copy of the index lets each click lambda capture its own tab's position.
            final int position = i;
            tabView.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            // Width 0 with weight 1 splits the strip's width equally among the tabs.
            mTabStrip.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private TextView createTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setAllCaps(true);
        textView.setTextColor(0xFFFFFFFF);
        int padding = (int) (TAB_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            // Brings the current page's tab into view when the layout is attached to a window.
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Keeps the selected tab in view, a little in from the left edge when the row scrolls.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = mTabStrip.getChildCount();
        // An empty strip or an index outside the tabs leaves the scroll unchanged.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        // Example: tab left 300 px with a 60 px offset gives 360, and after subtracting the 48 px
        // title offset the row scrolls to 312.
        int targetScrollX = mTabStrip.getChildAt(tabIndex).getLeft() + positionOffset;
        // Only the first tab at rest is left unadjusted; every other target is pulled left by
        // mTitleOffset.
        if (tabIndex > 0 || positionOffset > 0) {
            targetScrollX -= mTitleOffset;
        }
        scrollTo(targetScrollX, 0);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state reported by the pager, read by onPageSelected to tell a drag from a jump.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            // Same range check as scrollToTab, so a position with no tab is neither drawn nor
            // forwarded.
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);

            // How far the row scrolls past the current tab's left edge; tab width 200 px at offset
            // 0.25 gives 50 px.
            int extraOffset = (int) (positionOffset * mTabStrip.getChildAt(position).getWidth());
            scrollToTab(position, extraOffset);

            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A tap or setCurrentItem without a drag still moves the bar to the new tab.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                // Offset 0 puts the bar wholly under the newly selected tab.
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * The tabs' row; draws the selected-tab bar along its bottom edge.
     */
    private static class TabStrip extends LinearLayout {

        private static final int INDICATOR_THICKNESS_DIPS = 3;
        private static final int DEFAULT_INDICATOR_COLOR = 0xFFFFFFFF;

        /**
         * Bar height in pixels; 3 dp is 6 px at density 2.
         */
        private final int mIndicatorThickness;
        private final Paint mIndicatorPaint = new Paint();
        private int[] mIndicatorColors = new int[]{DEFAULT_INDICATOR_COLOR};
        /**
         * Tab under the bar and the fraction (from 0 up to 1) of the way toward the next tab, both
         * set by onViewPagerPageChanged.
         */
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; this turns drawing on so the bar appears.
            setWillNotDraw(false);
            mIndicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
        }

        void setSelectedIndicatorColors(int... colors) {
            // The array must not be empty, because indicatorColor takes the position modulo its
            // length.
            mIndicatorColors = colors;
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int childCount = getChildCount();
            if (childCount == 0) {
                return;
            }
            // onViewPagerPageChanged is only fed positions already checked against the tab count.
            View selectedTitle = getChildAt(mSelectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = indicatorColor(mSelectedPosition);

            // At rest, or on the last tab, the bar stays exactly under the selected tab.
            if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
                // Mid-scroll the bar slides and stretches toward the next tab and takes on its
                // colour in proportion.
                int nextColor = indicatorColor(mSelectedPosition + 1);
                if (color != nextColor) {
                    // The offset is the next colour's share: at 0.25 the result is 25% next colour
                    // and 75% current.
                    color = blendColors(nextColor, color, mSelectionOffset);
                }
                View nextTitle = getChildAt(mSelectedPosition + 1);
                // Linear interpolation of both edges; current left 0, next left 200 and offset
                // 0.25 give left 50.
                left = (int) (mSelectionOffset * nextTitle.getLeft() + (1.0f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * nextTitle.getRight() + (1.0f - mSelectionOffset) * right);
            }

            mIndicatorPaint.setColor(color);
            canvas.drawRect(left, getHeight() - mIndicatorThickness, right, getHeight(), mIndicatorPaint);
        }

        private int indicatorColor(int position) {
            // Colours repeat across tabs; with three colours, position 4 uses colors[1].
            return mIndicatorColors[position % mIndicatorColors.length];
        }

        /**
         * Mixes two ARGB colours; ratio 1 gives color1, ratio 0 gives color2.
         */
        private static int blendColors(int color1, int color2, float ratio) {
            final float inverseRation = 1f - ratio;
            // Alpha uses the unsigned shift so the sign bit does not spread; the other channels
            // are masked to 8 bits. Each channel is truncated, e.g. 255 blended with 0 at 0.5
            // gives 127.
            int a = (int) ((color1 >>> 24) * ratio + (color2 >>> 24) * inverseRation);
            int r = (int) (((color1 >> 16) & 0xFF) * ratio + ((color2 >> 16) & 0xFF) * inverseRation);
            int g = (int) (((color1 >> 8) & 0xFF) * ratio + ((color2 >> 8) & 0xFF) * inverseRation);
            int b = (int) ((color1 & 0xFF) * ratio + (color2 & 0xFF) * inverseRation);
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
    }
}
