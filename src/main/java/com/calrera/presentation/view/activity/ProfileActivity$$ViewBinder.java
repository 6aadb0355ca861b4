/*
 * Binds ProfileActivity's view fields to the views in its layout, wires the follow button's click,
 * and clears those fields again on unbind. bind first runs the superclass binding. Then, for each
 * field, it looks up the view by id with findRequiredView and casts it to the field's type with
 * castView. The quoted description names the field, and the method where there is one, in the
 * error raised when a view is absent or of the wrong type. unbind runs the superclass unbind and
 * then nulls the same fourteen fields that bind set.
 */
package com.calrera.presentation.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;
import com.calrera.presentation.view.component.social.FollowButton;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> extends BaseCalreraActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the fields it declares first, so those fields are set before this
    // class's own lookups run.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view, R.id.progress_wheel, "field 'mProgressWheel'");
    view = finder.findRequiredView(source, R.id.wall_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.wall_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    // One view backs both a field and a click method, so a missing follow view fails with a
    // description naming both.
    view = finder.findRequiredView(source, R.id.follow, "field 'mFollowButton' and method 'toogleFollow'");
    target.mFollowButton = finder.castView(view, R.id.follow, "field 'mFollowButton'");
    // Butter Knife's debouncing listener drops clicks that arrive while an earlier click is still
    // being dispatched, so a quick double tap calls toogleFollow once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toogleFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.follower_count, "field 'mFollower'");
    target.mFollower = finder.castView(view, R.id.follower_count, "field 'mFollower'");
    view = finder.findRequiredView(source, R.id.following_count, "field 'mFollowing'");
    target.mFollowing = finder.castView(view, R.id.following_count, "field 'mFollowing'");
    view = finder.findRequiredView(source, R.id.profile_picture, "field 'mProfilePicture'");
    target.mProfilePicture = finder.castView(view, R.id.profile_picture, "field 'mProfilePicture'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.user_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.user_email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.user_email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.error_message, "field 'mErrorMessage'");
    target.mErrorMessage = finder.castView(view, R.id.error_message, "field 'mErrorMessage'");
    view = finder.findRequiredView(source, R.id.profile_progress_wheel, "field 'mProfileProgress'");
    target.mProfileProgress = finder.castView(view, R.id.profile_progress_wheel, "field 'mProfileProgress'");
    view = finder.findRequiredView(source, R.id.profile_picture_layout, "field 'mProfilePictureLayout'");
    target.mProfilePictureLayout = finder.castView(view, R.id.profile_picture_layout, "field 'mProfilePictureLayout'");
    view = finder.findRequiredView(source, R.id.profile_picture_edit, "field 'mProfilePictureEdit'");
    target.mProfilePictureEdit = finder.castView(view, R.id.profile_picture_edit, "field 'mProfilePictureEdit'");
    view = finder.findRequiredView(source, R.id.profile_layout, "field 'mProfileLayout'");
    target.mProfileLayout = finder.castView(view, R.id.profile_layout, "field 'mProfileLayout'");
  }

  @Override public void unbind(T target) {
    // Mirrors bind: the superclass clears its fields first, then this class clears its own.
    super.unbind(target);

    // Clearing each field drops the activity's reference to the view, so code that touches these
    // fields after unbind sees null.
    target.mProgressWheel = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mFollowButton = null;
    target.mFollower = null;
    target.mFollowing = null;
    target.mProfilePicture = null;
    target.mName = null;
    target.mEmail = null;
    target.mErrorMessage = null;
    target.mProfileProgress = null;
    target.mProfilePictureLayout = null;
    target.mProfilePictureEdit = null;
    target.mProfileLayout = null;
  }
}
