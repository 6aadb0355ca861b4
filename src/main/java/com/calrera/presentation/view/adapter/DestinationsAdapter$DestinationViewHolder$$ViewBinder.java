/*
 * Connects the holder's two text fields to the views with ids count and name in the item layout.
 * bind looks each view up, requires it to be present, casts it to TextView and assigns it; unbind
 * clears both fields.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class DestinationsAdapter$DestinationViewHolder$$ViewBinder<T extends com.calrera.presentation.view.adapter.DestinationsAdapter.DestinationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is only used to describe the failure when the view is missing or of
    // the wrong type.
    view = (View) finder.findRequiredView(source, R.id.count, "field 'mCountView'");
    target.mCountView = (TextView) finder.castView(view, R.id.count, "field 'mCountView'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = (TextView) finder.castView(view, R.id.name, "field 'mNameView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the item views.
    target.mCountView = null;
    target.mNameView = null;
  }
}
