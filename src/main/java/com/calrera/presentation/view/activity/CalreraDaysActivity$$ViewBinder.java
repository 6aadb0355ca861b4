/*
 * Connects each field of the day activity to the view with the same resource id and wires five
 * clickable views to the activity's handler methods. findRequiredView throws, naming the quoted
 * description, when an id is missing from the inflated layout, so the layout and these ids must
 * change together. Every field set in bind is reset to null in unbind, so the activity keeps no
 * view references once unbound.
 */
package com.calrera.presentation.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;
import com.calrera.presentation.view.component.CoverImageView;
import com.calrera.presentation.view.component.NewFollowButton;
import com.calrera.presentation.view.component.social.BucketListView;
import com.calrera.presentation.view.component.social.LikeView;

/**
 * Binds the views and click handlers of CalreraDaysActivity after the base binder has bound its
 * own. unbind mirrors this order.
 */
public class CalreraDaysActivity$$ViewBinder<T extends CalreraDaysActivity> extends BaseCalreraActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local variable is reused for every lookup. Where a field also has a handler, the
    // listener goes on the same found view, so the field and its handler always refer to the same
    // widget.
    View view;
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.dayview_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.dayview_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.dayview_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.dayview_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.dayview_subtitle, "field 'mSubTitle'");
    target.mSubTitle = finder.castView(view, R.id.dayview_subtitle, "field 'mSubTitle'");
    view = finder.findRequiredView(source, R.id.dayview_user_photo, "field 'mUserPhoto'");
    target.mUserPhoto = finder.castView(view, R.id.dayview_user_photo, "field 'mUserPhoto'");
    // The description names both the field and the method, so a missing view reports everything
    // that depends on it.
    view = finder.findRequiredView(source, R.id.dayview_like, "field 'mLike' and method 'likeCalrera'");
    target.mLike = finder.castView(view, R.id.dayview_like, "field 'mLike'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. A rapid double tap
    // therefore sends likeCalrera only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.likeCalrera();
      }
    });
    view = finder.findRequiredView(source, R.id.dayview_bucket_list, "field 'mBucket' and method 'addBucketList'");
    target.mBucket = finder.castView(view, R.id.dayview_bucket_list, "field 'mBucket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addBucketList();
      }
    });
    view = finder.findRequiredView(source, R.id.dayview_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.dayview_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.dayview_follow, "field 'mFollow' and method 'followClick'");
    target.mFollow = finder.castView(view, R.id.dayview_follow, "field 'mFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.followClick();
      }
    });
    // R.id.container is the view the activity later adds its map fragment into.
    view = finder.findRequiredView(source, R.id.container, "field 'mapContainer'");
    target.mapContainer = finder.castView(view, R.id.container, "field 'mapContainer'");
    view = finder.findRequiredView(source, R.id.dayview_cover, "field 'mCoverImageView'");
    target.mCoverImageView = finder.castView(view, R.id.dayview_cover, "field 'mCoverImageView'");
    view = finder.findRequiredView(source, R.id.dayview_user_info, "field 'mUserInfo'");
    // mUserInfo is declared as a plain View, so it needs no cast.
    target.mUserInfo = view;
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_wheel, "field 'mProgressBar'");
    // The comment and share views have handlers but no field. They are looked up only to attach
    // listeners, which is why unbind does not reset them.
    view = finder.findRequiredView(source, R.id.dayview_comment, "method 'commentOnCalrera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commentOnCalrera();
      }
    });
    view = finder.findRequiredView(source, R.id.dayview_share, "method 'onShareCalrera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareCalrera();
      }
    });
  }

  /**
   * Resets only the thirteen fields bound above. The click listeners set in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mAppBarLayout = null;
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mUserPhoto = null;
    target.mLike = null;
    target.mBucket = null;
    target.mUserName = null;
    target.mFollow = null;
    target.mapContainer = null;
    target.mCoverImageView = null;
    target.mUserInfo = null;
    target.mProgressBar = null;
  }
}
