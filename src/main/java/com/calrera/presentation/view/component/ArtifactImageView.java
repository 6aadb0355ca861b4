/*
 * Compound view that inflates an artifact image plus a video badge and loads the image through
 * Glide, using an ArtifactWraper built from the artifact and its calrera as the model. Each
 * constructor inflates and binds first, so the styled scale type can then be applied to mImage.
 * setCalreraArtifact stores the wrapper and a background ColorDrawable before calling loadImage,
 * which reads both fields, so loadImage only works after those assignments.
 */
package com.calrera.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrera.app.R;
import com.calrera.presentation.usecase.image.ArtifactWraper;
import com.calrera.transport.ArtifactType;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;

public class ArtifactImageView extends FrameLayout {
    /**
     * The artifactScaleType attribute value is used directly as an index, so 0 selects MATRIX and
     * 7 CENTER_INSIDE; only values 0 to 7 are valid.
     */
    private static final ImageView.ScaleType[] sScaleTypeArray = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };
    @Bind(R.id.artifact_image)
    protected ImageView mImage;
    @Bind(R.id.video_tag)
    protected ImageView mVideoTag;
    private ColorDrawable mColorDrawable;
    private ArtifactWraper mArtifactWraper;
    /**
     * Resolved once in init and used whenever an artifact's background is missing or not seven
     * characters long.
     */
    private int defaultColor;


    public ArtifactImageView(Context context) {
        super(context);
        init();
    }

    public ArtifactImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before the attribute is read, because mImage is only assigned by the bind
        // inside it.
        init();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArtifactImageView);

        // -1 means the attribute was not given, so the scale type from the layout stays.
        final int index = a.getInt(R.styleable.ArtifactImageView_artifactScaleType, -1);
        if (index != -1) {
            mImage.setScaleType(sScaleTypeArray[index]);
        }

        a.recycle();
    }


    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_artifact_imageview, this);
        ButterKnife.bind(this);

        defaultColor = ContextCompat.getColor(getContext(), R.color.bg_artifact_placeholder);
    }

    public void setCalreraArtifact(FullCalreraArtifactVO artifact, FullCalreraVO calrera) {
        // The wrapper is rebuilt on every call, even for a null artifact, replacing any earlier
        // one.
        mArtifactWraper = new ArtifactWraper(artifact, calrera);

        if (artifact != null) {
            int color;

            // Only a seven-character string such as "#FF8800" is parsed; null or any other length
            // falls back to defaultColor.
            if (artifact.getBackground() != null && artifact.getBackground().length()==7) {
                color = Color.parseColor(artifact.getBackground());
            } else {
                color = defaultColor;
            }
            mColorDrawable = new ColorDrawable(color);

            loadImage();

            if (mVideoTag != null && artifact.getType() == ArtifactType.VIDEO) {
                mVideoTag.setVisibility(View.VISIBLE);
            } else {
                mVideoTag.setVisibility(View.GONE);
            }
        } else {
            // With no artifact, an empty model replaces any image left from an earlier artifact
            // and shows the placeholder color.
            Glide.with(getContext()).load("").placeholder(R.color.bg_artifact_placeholder).into(mImage);
        }
    }

    private void loadImage() {

        // The artifact's own background color fills the view until the image arrives.
        Glide.with(getContext()).load(mArtifactWraper).placeholder(mColorDrawable).into(mImage);
    }

    public ImageView getImage() {
        return mImage;
    }
}
