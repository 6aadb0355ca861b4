/*
 * Connects the media holder's frame, thumbnail, play icon and length label to their views in the
 * item layout. bind finds each required view by id, casts it to the field's type and assigns it;
 * unbind sets all four fields back to null.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class ImageCursorAdapter$MediaViewHolder$$ViewBinder<T extends com.calrera.presentation.view.adapter.ImageCursorAdapter.MediaViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every one of these lookups is required, so a layout without any of the four ids fails here
    // rather than leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.frame, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.frame, "field 'frameLayout'");
    view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.playvideo, "field 'playImageView'");
    target.playImageView = (ImageView) finder.castView(view, R.id.playvideo, "field 'playImageView'");
    view = (View) finder.findRequiredView(source, R.id.textViewLength, "field 'textViewLength'");
    target.textViewLength = (TextView) finder.castView(view, R.id.textViewLength, "field 'textViewLength'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views once the holder is no longer used.
    target.frameLayout = null;
    target.imageView = null;
    target.playImageView = null;
    target.textViewLength = null;
  }
}
