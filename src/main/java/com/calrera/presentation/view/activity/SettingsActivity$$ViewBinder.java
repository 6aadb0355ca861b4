/*
 * Binds the settings screen's views into a SettingsActivity. bind lets the base binder fill its
 * own fields first. It then looks up each required view by resource id in the source, casts it to
 * the field's type and stores it on the target. The profile picture edit view also gets a click
 * listener that calls onProfilePictureEdit. unbind calls the base unbind, then nulls the same
 * fields bind set, so the activity does not keep views after it is unbound.
 */
package com.calrera.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class SettingsActivity$$ViewBinder<T extends com.calrera.presentation.view.activity.SettingsActivity> extends BaseCalreraActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so fields declared on the base activity are set before this
        // subclass's fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error if the id is not in the layout, and the text passed
        // here names the field in that error.
        view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressWheel'");
        target.mProgressWheel = finder.castView(view, R.id.progress_wheel, "field 'mProgressWheel'");
        view = finder.findRequiredView(source, R.id.content_frame, "field 'mContentLayout'");
        target.mContentLayout = finder.castView(view, R.id.content_frame, "field 'mContentLayout'");
        view = finder.findRequiredView(source, R.id.error_message, "field 'mErrorMessage'");
        target.mErrorMessage = finder.castView(view, R.id.error_message, "field 'mErrorMessage'");
        view = finder.findRequiredView(source, R.id.profile_picture, "field 'mProfilePicture'");
        target.mProfilePicture = finder.castView(view, R.id.profile_picture, "field 'mProfilePicture'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.user_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.user_email, "field 'mEmail'");
        target.mEmail = finder.castView(view, R.id.user_email, "field 'mEmail'");
        view = finder.findRequiredView(source, R.id.profile_progress_wheel, "field 'mProfileProgress'");
        target.mProfileProgress = finder.castView(view, R.id.profile_progress_wheel, "field 'mProfileProgress'");
        view = finder.findRequiredView(source, R.id.profile_picture_layout, "field 'mProfilePictureLayout'");
        target.mProfilePictureLayout = finder.castView(view, R.id.profile_picture_layout, "field 'mProfilePictureLayout'");
        // This view feeds both a field and a click handler, so the description names both for the
        // error text if it is missing.
        view = finder.findRequiredView(source, R.id.profile_picture_edit, "field 'mProfilePictureEdit' and method 'onProfilePictureEdit'");
        target.mProfilePictureEdit = finder.castView(view, R.id.profile_picture_edit, "field 'mProfilePictureEdit'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onProfilePictureEdit();
            }
        });
        view = finder.findRequiredView(source, R.id.profile_layout, "field 'mProfileLayout'");
        target.mProfileLayout = finder.castView(view, R.id.profile_layout, "field 'mProfileLayout'");
        view = finder.findRequiredView(source, R.id.follower_count, "field 'mFollower'");
        target.mFollower = finder.castView(view, R.id.follower_count, "field 'mFollower'");
        view = finder.findRequiredView(source, R.id.following_count, "field 'mFollowing'");
        target.mFollowing = finder.castView(view, R.id.following_count, "field 'mFollowing'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // The views are cleared in the same set that bind assigned them, so any field added to
        // bind needs a matching line here.
        target.mProgressWheel = null;
        target.mContentLayout = null;
        target.mErrorMessage = null;
        target.mProfilePicture = null;
        target.mName = null;
        target.mEmail = null;
        target.mProfileProgress = null;
        target.mProfilePictureLayout = null;
        target.mProfilePictureEdit = null;
        target.mProfileLayout = null;
        target.mFollower = null;
        target.mFollowing = null;
    }
}
