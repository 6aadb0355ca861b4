/*
 * Binds the views of one comment row to a CommentsAdapter.CommentsViewHolder and routes three of
 * them to its click handlers. bind looks up each id in the row and stores the view in the holder's
 * matching field. The avatar, remove and like views also get listeners that forward to the
 * holder's methods. unbind clears the six view fields again.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;

public class CommentsAdapter$CommentsViewHolder$$ViewBinder<T extends CommentsAdapter.CommentsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the row, and the quoted text names the
    // field that would have been left unbound.
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.nameTextView, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.commentTextView, "field 'mCommentView'");
    target.mCommentView = finder.castView(view, R.id.commentTextView, "field 'mCommentView'");
    view = finder.findRequiredView(source, R.id.dateTextView, "field 'mDateView'");
    target.mDateView = finder.castView(view, R.id.dateTextView, "field 'mDateView'");
    view = finder.findRequiredView(source, R.id.avatarImage, "field 'mAvatarView' and method 'onProfileButtonClicked'");
    target.mAvatarView = finder.castView(view, R.id.avatarImage, "field 'mAvatarView'");
    // DebouncingOnClickListener drops a repeated click that comes in before the first one has been
    // handled, so one tap opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.removeButton, "field 'mDeleteView' and method 'onDeleteButtonClicked'");
    target.mDeleteView = finder.castView(view, R.id.removeButton, "field 'mDeleteView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.likeTextView, "field 'mLikeView' and method 'onLikeClicked'");
    target.mLikeView = finder.castView(view, R.id.likeTextView, "field 'mLikeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mNameView = null;
    target.mCommentView = null;
    target.mDateView = null;
    target.mAvatarView = null;
    target.mDeleteView = null;
    target.mLikeView = null;
  }
}
