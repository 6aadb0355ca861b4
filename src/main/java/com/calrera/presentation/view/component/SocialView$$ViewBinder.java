/*
 * Binds the four SocialView control fields (the like view, the comment and share images, and the
 * bucket-list button) to views from the inflated layout, and nulls them on unbind. Each lookup
 * uses findRequiredView, so binding fails if the layout lacks any id. castView converts each view
 * to the type its field declares.
 */
package com.calrera.presentation.view.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.component.social.BucketListButton;
import com.calrera.presentation.view.component.social.LikeView;

// Generated code from Butter Knife. Do not modify!
public class SocialView$$ViewBinder<T extends SocialView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.likeButton, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.likeButton, "field 'likeButton'");
    view = finder.findRequiredView(source, R.id.commentButton, "field 'commentButton'");
    target.commentButton = finder.castView(view, R.id.commentButton, "field 'commentButton'");
    view = finder.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
    target.shareButton = finder.castView(view, R.id.shareButton, "field 'shareButton'");
    // The description string names the field, mBucketListButton, not the id, so binding errors
    // point at the field.
    view = finder.findRequiredView(source, R.id.bucketButton, "field 'mBucketListButton'");
    target.mBucketListButton = finder.castView(view, R.id.bucketButton, "field 'mBucketListButton'");
  }

  @Override
  public void unbind(T target) {
    // The SocialView setters use these fields, so they must not be called after unbind.
    target.likeButton = null;
    target.commentButton = null;
    target.shareButton = null;
    target.mBucketListButton = null;
  }
}
