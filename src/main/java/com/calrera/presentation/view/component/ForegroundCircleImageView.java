package com.calrera.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A round image whose foreground (android:foreground, e.g. a pressed-state ripple) is clipped to
 * the same circle as the image instead of covering the whole square.
 */
public class ForegroundCircleImageView extends CircleImageView {

    private final Path mCircle = new Path();

    public ForegroundCircleImageView(Context context) {
        super(context);
    }

    public ForegroundCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCircle.reset();
        mCircle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        canvas.save();
        canvas.clipPath(mCircle);
        super.onDrawForeground(canvas);
        canvas.restore();
    }
}
