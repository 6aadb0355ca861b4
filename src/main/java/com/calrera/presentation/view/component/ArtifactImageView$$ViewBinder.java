/*
 * Fills the two image fields of an ArtifactImageView from its inflated view tree, and clears them
 * again. bind uses findRequiredView, so binding fails if either id is missing from the layout.
 */
package com.calrera.presentation.view.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calrera.app.R;

// Generated code from Butter Knife. Do not modify!
public class ArtifactImageView$$ViewBinder<T extends ArtifactImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.artifact_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.artifact_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.video_tag, "field 'mVideoTag'");
    target.mVideoTag = finder.castView(view, R.id.video_tag, "field 'mVideoTag'");
  }

  /**
   * Nulling both fields drops the view references, so the target must not touch them after unbind.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mVideoTag = null;
  }
}
