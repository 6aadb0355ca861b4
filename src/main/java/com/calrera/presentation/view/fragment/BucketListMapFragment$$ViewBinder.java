/*
 * Connects the fragment's layout views and click handlers to the fragment. bind looks up each
 * required view by id in source and casts it into the matching target field. For four of those
 * views it also attaches a DebouncingOnClickListener that forwards the tap to a target method.
 * unbind clears the eight view fields so the target no longer holds its views. bind must run after
 * the layout is inflated, because every lookup is required and fails when the id is absent.
 */
package com.calrera.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;

public class BucketListMapFragment$$ViewBinder<T extends com.calrera.presentation.view.fragment.BucketListMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only serves as the error message when the id is missing or the cast does
    // not fit the field's type.
    view = finder.findRequiredView(source, R.id.mapLayout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.mapLayout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.socialView, "field 'mSocialView'");
    target.mSocialView = finder.castView(view, R.id.socialView, "field 'mSocialView'");
    // One view both fills mLikeView and receives a listener, so its lookup text names the field
    // and the method together.
    view = finder.findRequiredView(source, R.id.likeButton, "field 'mLikeView' and method 'likeCalrera'");
    target.mLikeView = finder.castView(view, R.id.likeButton, "field 'mLikeView'");
    // DebouncingOnClickListener ignores taps that follow too soon after a handled one, so a quick
    // double tap calls likeCalrera only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.likeCalrera();
        }
      });
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetailLayout' and method 'onDetailClicked'");
    target.mDetailLayout = finder.castView(view, R.id.detail, "field 'mDetailLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onDetailClicked();
        }
      });
    // commentButton and shareButton have no field; only a listener is attached to them, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.commentButton, "method 'onCommentClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCommentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.shareButton, "method 'shareCalrera'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.shareCalrera();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views and still refer to
    // target.
    target.mLayout = null;
    target.mProgressBar = null;
    target.mImageView = null;
    target.mDate = null;
    target.mTitle = null;
    target.mSocialView = null;
    target.mLikeView = null;
    target.mDetailLayout = null;
  }
}
