/*
 * Every constructor runs init, which centres the icon, sets the action background and shows the
 * not-added icon. After that, updateBucketListIcon swaps the drawable.
 */
package com.calrera.presentation.view.component.social;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calrera.app.R;

/**
 * Icon form of the bucket-list toggle: shows whether the item is in the bucket list. It starts as
 * not added.
 */
public class BucketListView extends ImageView {

    public BucketListView(Context context) {
        super(context);
        init();
    }

    public BucketListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BucketListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * It runs after the super constructor has read the attributes, so an icon given in the layout
     * is replaced by the not-added icon.
     */
    private void init() {
        setScaleType(ScaleType.CENTER);
        setBackgroundResource(R.drawable.bg_action);
        updateBucketListIcon(false);
    }

    /**
     * Null counts as not added, so only true shows the active icon.
     */
    public void updateBucketListIcon(Boolean added) {
        if (added != null && added) {
            setImageResource(R.drawable.ic_bucket_list_active);
        } else {
            setImageResource(R.drawable.ic_bucket_list);
        }
    }
}
