/*
 * Wires one photo tile of CreateCalreraArrayAdapter. It stores the remove button and the image
 * view in the PhotoHolder and sends clicks on the remove button, the image and the edit view to
 * onRemoveClick, onImageClick and onEditClick.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;

public class CreateCalreraArrayAdapter$PhotoHolder$$ViewBinder<T extends CreateCalreraArrayAdapter.PhotoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.removeButton, "field 'removeButton' and method 'onRemoveClick'");
    target.removeButton = finder.castView(view, R.id.removeButton, "field 'removeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onImageClick'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    // The edit view has no field in the holder, so it is looked up only to attach its click
    // listener.
    view = finder.findRequiredView(source, R.id.edit, "method 'onEditClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  /**
   * Only the two fields are cleared; the three click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.removeButton = null;
    target.imageView = null;
  }
}
