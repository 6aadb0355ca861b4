/*
 * A settings screen that shows the signed-in user's avatar, name, email and follower counts above
 * a SettingsFragment, and acts as the view for SettingsPresenter. onCreate reuses or attaches the
 * fragment, rounds the avatar views on Lollipop and later, then calls the presenter's initialize.
 * The SettingsView methods below are how results reach the screen: profile data, load errors and
 * upload progress. Tapping the edit icon opens the system image picker, and the chosen Uri goes to
 * uploadProfilePicture. mFragment is set in onCreate and used by updateInformation and
 * getEmailObservable, so those calls need onCreate to have run.
 */
package com.calrera.presentation.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.presentation.presenter.SettingsPresenter;
import com.calrera.presentation.view.base.MvpActivity;
import com.calrera.presentation.view.fragment.SettingsFragment;
import com.calrera.transport.GsonUserVO;

import javax.inject.Inject;

import rx.Observable;

public class SettingsActivity extends MvpActivity<SettingsPresenter> implements SettingsPresenter.SettingsView {

    /**
     * This request code tags the picker launch so onActivityResult can tell its result apart from
     * other results.
     */
    private static final int PICK_IMAGE = 123;

    /**
     * Dagger fills this field during injectDagger, and getPresenter returns it, so it is null
     * until injection has run.
     */
    @Inject
    protected SettingsPresenter mSettingsPresenter;

    @Bind(R.id.progress_wheel)
    protected ProgressWheel mProgressWheel;

    @Bind(R.id.content_frame)
    protected FrameLayout mContentLayout;

    @Bind(R.id.error_message)
    protected TextView mErrorMessage;

    @Bind(R.id.profile_picture)
    protected ImageView mProfilePicture;

    @Bind(R.id.user_name)
    protected TextView mName;

    @Bind(R.id.user_email)
    protected TextView mEmail;

    @Bind(R.id.profile_progress_wheel)
    protected ProgressWheel mProfileProgress;

    @Bind(R.id.profile_picture_layout)
    protected RelativeLayout mProfilePictureLayout;

    @Bind(R.id.profile_picture_edit)
    protected ImageView mProfilePictureEdit;

    @Bind(R.id.profile_layout)
    protected RelativeLayout mProfileLayout;

    @Bind(R.id.follower_count)
    protected TextView mFollower;

    @Bind(R.id.following_count)
    protected TextView mFollowing;

    private SettingsFragment mFragment;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected String getScreenName() {
        return "Settings";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the activity is recreated, the fragment manager may already hold the fragment
        // under this tag; reusing it avoids stacking a second copy in content_frame.
        mFragment = (SettingsFragment) getFragmentManager().findFragmentByTag(SettingsFragment.FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = new SettingsFragment();
            getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, mFragment, SettingsFragment.FRAGMENT_TAG).commit();
        }

        // Outline providers and outline clipping exist only from API 21, so older devices keep
        // square avatar views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutline();
        }
        getPresenter().initialize();
        mProfilePictureEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void injectDagger() {
        getActivityComponent().inject(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setOutline() {
        // The oval is read from the view's size each time it is asked for, so a 96x96 view gets a
        // 96x96 circle even after a resize.
        ViewOutlineProvider roundOutline = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        };
        mProfilePictureLayout.setOutlineProvider(roundOutline);
        mProfilePictureEdit.setOutlineProvider(roundOutline);
        // Without clipping, the outline would only shape the shadow, and the picture would still
        // draw as a square.
        mProfilePictureLayout.setClipToOutline(true);
        mProfilePictureEdit.setClipToOutline(true);
    }

    @OnClick(R.id.profile_picture_edit)
    public void onProfilePictureEdit() {
        // ACTION_PICK on the external images collection lets the user choose one image from shared
        // storage.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is sent when the picker is dismissed, and then data may be null.
        if (resultCode == RESULT_CANCELED) {
            return;
        } else if (requestCode == PICK_IMAGE) {
            // The chosen image comes back as a content Uri in the result's data, and it is passed
            // as-is to the presenter for upload.
            Uri selectedImageUri = data.getData();
            getPresenter().uploadProfilePicture(selectedImageUri);
        }
    }

    @Override
    public void updateInformation(GsonUserVO gsonUserVO) {
        // The fragment gets the same user object, so the preference section and the header update
        // together.
        mFragment.updateInformation(gsonUserVO);

        // The placeholder shows until the avatar arrives. Both listener paths re-enable the edit
        // button, whether the load fails or succeeds. Returning false lets Glide still put the
        // result or the placeholder into the view.
        Glide.with(this).load(gsonUserVO.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        setUploadProfileEnable(true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        setUploadProfileEnable(true);
                        return false;
                    }
                })
                .into(mProfilePicture);
        mName.setText(gsonUserVO.getName());
        mEmail.setText(gsonUserVO.getEmail());
        // Each label is a format string, so the count is put into the localized text, for example
        // a count of 5 inside the followers label.
        mFollower.setText(getString(R.string.profile_label_followers, gsonUserVO.getNumFollowers()));
        mFollowing.setText(getString(R.string.profile_label_following, gsonUserVO.getNumFollowedUsers()));

        // The loading wheel gives way to the content and the profile header only once data has
        // arrived.
        mProgressWheel.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        mProfileLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGetProfileErrorMessage(Throwable throwable) {
        // The content layout stays hidden here; only the error text replaces the wheel.
        throwable.printStackTrace();
        mProgressWheel.setVisibility(View.GONE);
        mErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUploadProfileEnable(boolean enable) {
        // While disabled, the small spinner shows over the avatar and the edit button ignores
        // taps, which blocks a second upload.
        if (enable) {
            mProfileProgress.setVisibility(View.GONE);
            mProfilePictureEdit.setEnabled(true);
        } else {
            mProfileProgress.setVisibility(View.VISIBLE);
            mProfilePictureEdit.setEnabled(false);
        }
    }

    @Override
    public SettingsPresenter getPresenter() {
        return mSettingsPresenter;
    }

    @Override
    public void loadProfilePicture(Uri uri) {
        // Shows the given image straight away, with no placeholder and no listener, so the upload
        // state is not touched here.
        Glide.with(this).load(uri).dontAnimate().into(mProfilePicture);
    }

    @Override
    public Observable<Boolean> getEmailObservable() {
        // Passes through the fragment's preference stream, which relies on mFragment having been
        // set in onCreate.
        return mFragment.getPreferenceObservable();
    }

    @Override
    public void showUploadPictureErrorMessage() {
        // Re-enables the edit button before the toast, so the user can pick another image after a
        // failed upload.
        setUploadProfileEnable(true);
        Toast.makeText(this, R.string.setting_message_error_upload_picture, Toast.LENGTH_LONG).show();
    }
}
