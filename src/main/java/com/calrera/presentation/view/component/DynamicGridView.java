/*
 * ViewGroup that lays out its visible children in a grid three blocks wide and two blocks high,
 * where a block is a third of the width. onMeasure gives each child a size for its slot and trims
 * half a divider through UpdateDivider. onLayout then places children at their measured sizes,
 * moving left or top by size plus divider. Both methods walk visible children by index through
 * getVisibleChildCount and getVisibleChildAt, and both read mIsInverted, which mirrors the
 * arrangement.
 */
package com.calrera.presentation.view.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calrera.app.R;

import hugo.weaving.DebugLog;

public class DynamicGridView extends ViewGroup {

    /**
     * Gap in pixels between blocks, read from gridDividerSize; 0 when the attribute is absent.
     */
    private int mDividerSize = 0;
    private boolean mIsInverted = false;

    public DynamicGridView(Context context) {
        super(context);
        // Without attributes the divider stays 0.
        init(null);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public DynamicGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DynamicGridView);
            mDividerSize = a.getDimensionPixelSize(R.styleable.DynamicGridView_gridDividerSize, 0);
            a.recycle();
        }
    }

    // With three children, one large block sits beside two stacked small blocks;
    // inverted puts the small blocks on the left and the large one on the right.
    @Override
    @DebugLog
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // GONE children are left out: j counts the visible children only.
        int count = getVisibleChildCount();
        int top = 0;
        int left = 0;
        View child;

        for (int j = 0; j < count; j++) {
            child = getVisibleChildAt(j);

            // For three inverted children, the third (large) child goes back to the top row, to
            // the right of the two stacked small ones; with blocks of 100 and divider 10 it lands
            // at left 105.
            if(mIsInverted && j == 2)
                top = 0;

            // Coordinates are relative to this view, so l, t, r and b are not needed.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());

            // Left advances after the first child, after the second when inverted, and after every
            // child when there are two. Example, width 300 and divider 10, not inverted: the large
            // child is 195 wide at left 0, so the small ones start at left 205 and end at 300.
            if (count == 2 || (j == 0 && !mIsInverted) || (j == 1 && mIsInverted))
                left += child.getMeasuredWidth() + mDividerSize;

            // Only the upper small child moves top down: with blocks of 100 and divider 10, the
            // lower one starts at top 105.
            if (count > 2 && ((j == 1 && !mIsInverted) || (j == 0 && mIsInverted))) {
                top += child.getMeasuredHeight() + mDividerSize;
            }
        }
    }


    // The width is split into three blocks; the large child spans two blocks in each direction.
    @Override
    @DebugLog
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the spec is used; its mode is not checked.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int blockSize = getBlockSize(sizeWidth);
        // Height is fixed at two blocks whatever the spec allows, e.g. 200 for a 300-pixel width.
        int sizeHeight = blockSize * 2;
        int count = getVisibleChildCount();

        View v;
        int childHeightSize;
        int childWitdhSize;


        for (int j = 0; j < count; j++) {
            v = getVisibleChildAt(j);
            // The large child (first, or third when inverted) gets a two-block height, as does
            // every child when there are fewer than three; the rest get one block.
            if ((j < 1 && !mIsInverted)
                    || (j > 1 && mIsInverted)
                    || count < 3) {
                childHeightSize = MeasureSpec.makeMeasureSpec(blockSize * 2, MeasureSpec.EXACTLY);
            } else {
                childHeightSize = MeasureSpec.makeMeasureSpec(blockSize, MeasureSpec.EXACTLY);
            }
            // A single child spans the whole width. Otherwise the large child, which with two
            // children is the first, or the second when inverted, gets two blocks and the rest get
            // one.
            if (count == 1) {
                childWitdhSize = MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.EXACTLY);
            } else if ((count == 2 && mIsInverted && j == 1)
                    || j < 1 && !mIsInverted
                    || j > 1 && mIsInverted) {
                childWitdhSize = MeasureSpec.makeMeasureSpec(blockSize * 2, MeasureSpec.EXACTLY);
            } else {
                childWitdhSize = MeasureSpec.makeMeasureSpec(blockSize, MeasureSpec.EXACTLY);
            }


            // Example, width 300, divider 10, three children not inverted: the large child becomes
            // 195 by 200 and each small one 95 by 95, leaving room for the 10-pixel gaps that
            // onLayout adds.
            UpdateDivider updateDivider = new UpdateDivider(count, j, childWitdhSize, childHeightSize).invoke();
            childWitdhSize = updateDivider.getWidth();
            childHeightSize = updateDivider.getHeight();

            v.measure(childWitdhSize, childHeightSize);
        }

        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    /**
     * Integer division drops the remainder, so a 301-pixel width still gives blocks of 100.
     */
    private int getBlockSize(int sizeWidth) {
        return sizeWidth / 3;
    }

    /**
     * This only sets the flag and requests no new layout, so call it before the view is laid out
     * or request a layout afterwards.
     */
    public void setIsInverted(boolean isInverted) {
        this.mIsInverted = isInverted;
    }

    /**
     * INVISIBLE children still take a slot; only GONE ones are left out.
     */
    private int getVisibleChildCount() {
        int count = getChildCount();
        int visibleCount = count;
        View view;

        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            if (view.getVisibility() == GONE) visibleCount--;
        }

        return visibleCount;
    }

    /**
     * The post-decrement makes index 0 match the first non-GONE child. It returns null past the
     * last one, which the count-bounded loops never ask for.
     */
    private View getVisibleChildAt(int visibleIndex) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE && visibleIndex-- == 0) return getChildAt(i);
        }
        return null;
    }

    /**
     * Holds one child's measure specs while half a divider is taken off them. Subtracting from a
     * makeMeasureSpec value only changes the size bits while the size stays at least half the
     * divider.
     */
    private class UpdateDivider {
        private int mCount;
        private int mPosition;
        private int mWidth;
        private int mHeight;

        public UpdateDivider(int count, int position, int width, int height) {
            this.mCount = count;
            this.mPosition = position;
            this.mWidth = width;
            this.mHeight = height;
        }

        private int getWidth() {
            return mWidth;
        }

        private int getHeight() {
            return mHeight;
        }

        public UpdateDivider invoke() {
            // With two or more children every width loses half a divider, so two side-by-side
            // children plus one divider fill the width.
            if(mCount >= 2)
                mWidth -= mDividerSize/2;
            // Only the two stacked small children lose height (positions 1 and 2, or 0 and 1 when
            // inverted), so together with one divider they equal two blocks.
            if (mCount == 3 && ((!mIsInverted && mPosition > 0) || (mIsInverted && mPosition < 2)))
                mHeight -= mDividerSize/2;

            return this;
        }
    }
}
