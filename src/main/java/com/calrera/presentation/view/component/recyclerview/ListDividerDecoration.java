package com.calrera.presentation.view.component.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the items of a vertical list: every item but the first is pushed down by the
 * given dimension, so the list's background shows between the cards.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public ListDividerDecoration(Context context, @DimenRes int spaceRes) {
        mSpace = context.getResources().getDimensionPixelSize(spaceRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(0, mSpace, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
