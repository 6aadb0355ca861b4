package com.calrera.presentation.view.component.social;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calrera.app.R;

/**
 * The like toggle: shows the liked or the not-liked icon. It starts as not liked.
 */
public class LikeView extends ImageView {

    public LikeView(Context context) {
        super(context);
        init();
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER);
        setBackgroundResource(R.drawable.bg_action);
        updateLikeIcon(false);
    }

    /**
     * Null is treated as not liked.
     */
    public void updateLikeIcon(Boolean liked) {
        if (liked != null && liked) {
            setImageResource(R.drawable.ic_like_active);
        } else {
            setImageResource(R.drawable.ic_like);
        }
    }
}
