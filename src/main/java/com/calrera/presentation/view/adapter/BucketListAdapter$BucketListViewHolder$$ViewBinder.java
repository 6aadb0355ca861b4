/*
 * Connects a bucket list row's views to the matching fields of its view holder. bind looks up each
 * required view id in the source view, checks it against the field's type and assigns it. unbind
 * clears those same fields afterwards.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.component.ArtifactImageView;
import com.calrera.presentation.view.component.social.BucketListButton;
import com.calrera.presentation.view.component.social.LikeView;

/**
 * The type parameter lets this binder serve BucketListViewHolder or any subclass of it.
 */
public class BucketListAdapter$BucketListViewHolder$$ViewBinder<T extends BucketListAdapter.BucketListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error that names the field when the id is missing, and castView
   * raises one when the view has another type. A layout that lacks any of these seven ids, or uses
   * a different widget for one, therefore fails when the holder is created rather than later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = (ArtifactImageView) finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.bucket_button, "field 'mBucketButton'");
    target.mBucketButton = (BucketListButton) finder.castView(view, R.id.bucket_button, "field 'mBucketButton'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'mLikeView'");
    target.mLikeView = (LikeView) finder.castView(view, R.id.like_button, "field 'mLikeView'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'mCommentButton'");
    target.mCommentButton = (ImageView) finder.castView(view, R.id.comment_button, "field 'mCommentButton'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton'");
    target.mShareButton = (ImageView) finder.castView(view, R.id.share_button, "field 'mShareButton'");
    view = finder.findRequiredView(source, R.id.item_bucket_list_title, "field 'mTitleView'");
    target.mTitleView = (TextView) finder.castView(view, R.id.item_bucket_list_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.item_bucket_list_user, "field 'mUserView'");
    target.mUserView = (TextView) finder.castView(view, R.id.item_bucket_list_user, "field 'mUserView'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mBucketButton = null;
    target.mLikeView = null;
    target.mCommentButton = null;
    target.mShareButton = null;
    target.mTitleView = null;
    target.mUserView = null;
  }
}
