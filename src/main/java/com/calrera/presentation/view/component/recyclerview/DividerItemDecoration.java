/*
 * getItemOffsets reserves a gap after every child that is exactly the drawable's intrinsic height
 * or width, and onDraw paints the drawable into that gap for each child currently laid out, so
 * both must branch on the same orientation test and use the same dimension. Only
 * LinearLayoutManager.VERTICAL selects the vertical path; any other orientation value is treated
 * as horizontal. A single drawable instance is reused for every child by resetting its bounds
 * before each draw.
 */
package com.calrera.presentation.view.component.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the items of a linear list: below each item for a vertical list
 * (orientation 1, LinearLayoutManager.VERTICAL), right of each item for a horizontal one (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by all children; its bounds are overwritten per child, so each setBounds must be
     * followed directly by draw.
     */
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int dividerRes) {
        mDivider = ContextCompat.getDrawable(context, dividerRes);
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge gets space, so the last item also gets a divider below it.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * The divider spans the list's padded width, not the child's width, so it ignores horizontal
     * child margins.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the divider attached to an item while it animates.
            // Example: bottom 200, bottomMargin 8, translationY 3.6 gives top 212, and the divider
            // covers 212 to 212 plus its intrinsic height.
            final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same rule along x: right edge plus rightMargin plus rounded translationX marks the
            // divider's left edge.
            final int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
            mDivider.draw(c);
        }
    }
}
