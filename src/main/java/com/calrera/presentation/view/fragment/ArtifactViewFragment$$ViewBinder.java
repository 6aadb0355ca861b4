/*
 * Binds the image view, progress bar and play button of an ArtifactViewFragment from their ids,
 * and clears all three in unbind. Each lookup is required, so a layout lacking any of the ids
 * fails binding with an error that names the field.
 */
package com.calrera.presentation.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;

// Generated code from Butter Knife. Do not modify!
public class ArtifactViewFragment$$ViewBinder<T extends ArtifactViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.playButton, "field 'playButton'");
    target.playButton = finder.castView(view, R.id.playButton, "field 'playButton'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.progressBar = null;
    target.playButton = null;
  }
}
