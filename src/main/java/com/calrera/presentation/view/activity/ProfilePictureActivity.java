/*
 * Lets the user take a profile picture from the gallery or from the camera, hands the chosen image
 * to PictureEditActivity, and closes once editing returns. Each launch uses its own request code,
 * and onActivityResult uses that code to tell a picked image, a captured photo and a finished edit
 * apart. For the camera path, the target file Uri is chosen before launch and kept in mFileUri.
 * The photo is then read from that field rather than from the result intent.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import butterknife.OnClick;

import com.calrera.app.R;
import com.calrera.model.entitie.preview.SimpleMediaType;
import com.calrera.model.file.MediaHelper;
import com.calrera.presentation.view.base.BaseCalreraActivity;

public class ProfilePictureActivity extends BaseCalreraActivity {

    private static final int PICK_IMAGE = 123;
    private static final int PICK_PHOTO = 321;
    private static final int EDIT_PHOTO = 345;
    public static final String TAG = ProfilePictureActivity.class.getSimpleName();
    private static final String KEY_FILE_URI = "file uri";
    /**
     * This is where the camera writes its photo. It is set in onPhotoClick, read in
     * onActivityResult for PICK_PHOTO, and saved in onSaveInstanceState.
     */
    private Uri mFileUri;

    public static Intent newIntent(Context context) {
        return new Intent(context, ProfilePictureActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may outlive this activity, so the file it writes to is kept across recreation.
        if (savedInstanceState != null) {
            mFileUri = savedInstanceState.getParcelable(KEY_FILE_URI);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_FILE_URI, mFileUri);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_profile_picture;
    }

    @Override
    protected String getScreenName() {
        return "ProfilePicture";
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @OnClick(R.id.profile_picture_gallery)
    protected void onGalleryClick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE);
    }

    @OnClick(R.id.profile_picture_photo)
    protected void onPhotoClick() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The Uri is stored before launch so that onActivityResult can hand this same file to the
        // editor.
        mFileUri = MediaHelper.getOutputMediaFileUri(SimpleMediaType.IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
        // If no app can handle the capture intent, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null){
            startActivityForResult(intent, PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than cancel proceeds. For example, an OK for PICK_PHOTO starts the
        // editor, and the editor's own OK then arrives as EDIT_PHOTO and finishes this screen.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == EDIT_PHOTO) {
                finish();
            } else {
                Uri fileUri = null;
                if (requestCode == PICK_IMAGE) {
                    fileUri = data.getData();
                }
                if (requestCode == PICK_PHOTO) {
                    fileUri = mFileUri;
                }
                Intent intent = PictureEditActivity.newIntent(this, fileUri);
                startActivityForResult(intent, EDIT_PHOTO);
            }
        }
    }

    @OnClick(R.id.profile_picture_skip)
    protected void onSkipClick() {
        finish();
    }

}
