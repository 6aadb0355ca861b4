/*
 * Loads the picked image as a 512-pixel centre-cropped square, shows it, and keeps that bitmap for
 * upload. The save button hands the bitmap to the presenter, which drives the screen back through
 * showProgress, hideProgress, finishUpload and showUploadPictureErrorMessage. The progress dialog
 * field is null whenever no dialog is showing, so repeated show or hide calls are harmless.
 */
package com.calrera.presentation.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.calrera.app.R;
import com.calrera.presentation.presenter.PictureEditPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import javax.inject.Inject;

/**
 * Shows the picked picture as the square profile picture it becomes, and uploads that square
 * through the PictureEditPresenter. A finished upload closes the screen with RESULT_OK.
 */
public class PictureEditActivity extends MvpActivity<PictureEditPresenter> implements PictureEditPresenter.PictureEditView {

    /**
     * Callers put the picture Uri under this key, and onCreate reads it as a Parcelable.
     */
    public static final String KEY_PICTURE_URI = "picture uri";
    /**
     * Side in pixels of the square picture that is shown and uploaded.
     */
    private static final int PICTURE_SIZE = 512;

    /**
     * getPresenter hands the base class this field instead of a field of its own.
     */
    @Inject
    PictureEditPresenter mPictureEditPresenter;

    private ImageView mPicture;
    /**
     * Stays null until Glide delivers the cropped bitmap, and stays null if the load never
     * succeeds.
     */
    private Bitmap mBitmap;
    /**
     * Non-null exactly while a dialog is showing.
     */
    private ProgressDialog mProgressDialog = null;

    public static Intent newIntent(Context context, Uri pictureUri) {
        Intent intent = new Intent(context, PictureEditActivity.class);
        intent.putExtra(KEY_PICTURE_URI, pictureUri);
        return intent;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_picture_edit;
    }

    @Override
    protected String getScreenName() {
        return "PictureEdit";
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is initialized before any view is bound; the base onCreate has already run
        // by then.
        getPresenter().initialize();

        mPicture = (ImageView) findViewById(R.id.picture_edit_image);
        // If the extra is missing, pictureUri is null and Glide receives a null model, so mBitmap
        // is never set and save does nothing.
        Uri pictureUri = getIntent().getParcelableExtra(KEY_PICTURE_URI);
        // The square crop is what the user sees and what is uploaded.
        Glide.with(this)
                .load(pictureUri)
                .asBitmap()
                .centerCrop()
                .override(PICTURE_SIZE, PICTURE_SIZE)
                .into(new BitmapImageViewTarget(mPicture) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        // The bitmap is kept only after the super call has put it in the view, so
                        // what is uploaded is what is shown.
                        mBitmap = resource;
                    }
                });

        // Nothing is uploaded until the picture has loaded.
        findViewById(R.id.picture_edit_save).setOnClickListener(v -> {
            // Taps before the load finishes are ignored without feedback.
            if (mBitmap != null) {
                getPresenter().uploadProfilePicture(mBitmap);
            }
        });
    }

    @Override
    protected void injectDagger() {
        // Presenter injection goes through the activity component, so the presenter and the
        // pagination delegates share that component's scope.
        getActivityComponent().inject(this);
    }

    @Override
    public PictureEditPresenter getPresenter() {
        return mPictureEditPresenter;
    }

    @Override
    public void finishUpload() {
        // The result is set before finish(), so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showUploadPictureErrorMessage() {
        Toast.makeText(this, R.string.setting_message_error_upload_picture, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // The guard keeps a second call from stacking another dialog over the first.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.picture_edit_message_uploading));
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Dismisses the dialog and clears the field, so a later showProgress creates a new dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
