package com.calrera.presentation.view.component.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrera.app.R;

/**
 * Even gaps of R.dimen.divider_grid between the cells of a GridLayoutManager grid: each cell
 * gives half a gap on its inner sides, and the first row gets no gap above it.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfSpace;

    public GridDividerDecoration(Context context) {
        mHalfSpace = context.getResources().getDimensionPixelSize(R.dimen.divider_grid) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        outRect.left = column == 0 ? 0 : mHalfSpace;
        outRect.right = column == spanCount - 1 ? 0 : mHalfSpace;
        outRect.top = position < spanCount ? 0 : 2 * mHalfSpace;
        outRect.bottom = 0;
    }
}
