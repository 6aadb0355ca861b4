/*
 * ImageView that shows a calrera's cover through Glide, wrapping the calrera and a size flag in a
 * CalreraWraper as the load model. Both constructors call init, which fixes CENTER_CROP, so a
 * cover fills the view and is cropped to fit.
 */
package com.calrera.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrera.app.R;
import com.calrera.presentation.usecase.image.CalreraWraper;
import com.calrera.transport.FullCalreraVO;

import hugo.weaving.DebugLog;

public class CoverImageView extends ImageView {

    public CoverImageView(Context context) {
        super(context);
        init();
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * calrera must not be null. Without a cover id, an empty load clears any earlier image and
     * shows the placeholder color.
     */
    public void setCalrera(FullCalreraVO calrera, boolean isBig) {
        if (calrera.getCoverImageCloudinaryId() != null) {
            // isBig is only passed on in the wrapper; this view makes no other use of it.
            CalreraWraper calreraWraper = new CalreraWraper(calrera, isBig);
            loadImage(calreraWraper);
        } else {
            Glide.with(getContext()).load("").placeholder(R.color.bg_artifact_placeholder).into(this);
        }
    }

    @DebugLog
    private void loadImage(CalreraWraper calreraWraper) {
        Glide.with(getContext()).load(calreraWraper).placeholder(R.color.bg_artifact_placeholder).into(this);
    }


}
