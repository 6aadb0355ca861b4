/*
 * Connects a three-image day row to DayAdapter.ArtifactViewHolder. Each of image1, image2 and
 * image3 gets a click listener that calls the holder's matching method. The same three views are
 * then stored, in that order, as the holder's mImageList array.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.component.ArtifactImageView;

public class DayAdapter$ArtifactViewHolder$$ViewBinder<T extends DayAdapter.ArtifactViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The click entry is missing from this view's message because the view is looked up again
    // below to fill the array.
    view = finder.findRequiredView(source, R.id.image1, "method 'onImage1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.image2, "method 'onImage2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.image3, "method 'onImage3Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImage3Click();
      }
    });
    // The order image1, image2, image3 gives the array indices 0, 1 and 2, the same numbers
    // onImage1Click to onImage3Click pass as the artifact position.
    target.mImageList = ButterKnife.Finder.arrayOf(
        finder.<ArtifactImageView>findRequiredView(source, R.id.image1, "field 'mImageList'"),
        finder.<ArtifactImageView>findRequiredView(source, R.id.image2, "field 'mImageList'"),
        finder.<ArtifactImageView>findRequiredView(source, R.id.image3, "field 'mImageList'")
    );
  }

  /**
   * The click listeners set in bind stay on the views after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mImageList = null;
  }
}
