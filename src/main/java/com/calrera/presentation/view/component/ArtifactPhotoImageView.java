/*
 * PhotoView that gets a CouldinaryHelper from the application's Dagger component while it is
 * constructed, and loads a Cloudinary image into itself through Glide. Every constructor calls
 * init, so mCouldinaryHelper is set before loadCloudinaryId can run.
 */
package com.calrera.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.calrera.CalreraApplication;
import com.calrera.presentation.usecase.image.CouldinaryHelper;

import javax.inject.Inject;

import uk.co.senab.photoview.PhotoView;

public class ArtifactPhotoImageView extends PhotoView {


    @Inject
    protected CouldinaryHelper mCouldinaryHelper;

    public ArtifactPhotoImageView(Context context) {
        super(context);
        init();
    }

    public ArtifactPhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ArtifactPhotoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        CalreraApplication.getInstance()
                .getApplicationComponent()
                .inject(this);
    }

    /**
     * The helper turns the id into a URL. The callback receives Glide's success or failure notice
     * for this load.
     */
    public void loadCloudinaryId(String cloudinaryId, RequestListener callback) {

        Glide.with(getContext()).load(mCouldinaryHelper.getCloudinaryIdUrl(cloudinaryId)).listener(callback).into(this);
    }


}
