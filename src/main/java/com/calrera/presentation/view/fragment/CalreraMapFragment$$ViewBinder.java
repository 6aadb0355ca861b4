/*
 * Wires the map fragment's view fields and click handlers to a root view in bind, and clears those
 * fields in unbind. Each lookup uses findRequiredView, so a missing id fails at bind time with a
 * message naming the field or method. Every click goes through a DebouncingOnClickListener that
 * calls the matching handler on the target.
 */
package com.calrera.presentation.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.component.ArtifactImageView;

public class CalreraMapFragment$$ViewBinder<T extends CalreraMapFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.<ArtifactImageView>castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.<TextView>castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.title, "field 'mTitle'");
    // The detail view is both stored as a field and given a click listener; it is kept as a plain
    // View, so no cast is made.
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail' and method 'onDetailClicked'");
    target.mDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDetailClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.no_photo_on_map, "field 'mNoPhotoMessage'");
    target.mNoPhotoMessage = finder.<TextView>castView(view, R.id.no_photo_on_map, "field 'mNoPhotoMessage'");
    view = finder.findRequiredView(source, R.id.mapLayout, "field 'mLayout'");
    target.mLayout = finder.<LinearLayout>castView(view, R.id.mapLayout, "field 'mLayout'");
    // The comment, share and like buttons only get listeners and are not stored on the target,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.commentButton, "method 'onCommentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        // The clicked view is passed on here, unlike the share and like handlers, which take no
        // argument.
        target.onCommentClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shareButton, "method 'shareCalrera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.shareCalrera();
      }
    });
    view = finder.findRequiredView(source, R.id.likeButton, "method 'likeCalrera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.likeCalrera();
      }
    });
  }

  /**
   * Only the six bound fields are nulled; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mDate = null;
    target.mTitle = null;
    target.mDetail = null;
    target.mNoPhotoMessage = null;
    target.mLayout = null;
  }
}
