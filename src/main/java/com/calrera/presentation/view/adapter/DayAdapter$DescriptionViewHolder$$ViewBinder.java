/*
 * Fills DayAdapter.DescriptionViewHolder.mDescription from the row passed to bind, and unbind
 * clears it again.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;

/**
 * Binds the single description text view. The id is required in item_calrera_description.
 */
public class DayAdapter$DescriptionViewHolder$$ViewBinder<T extends DayAdapter.DescriptionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    // castView turns the view into the field's TextView type. A view of another type under this id
    // fails here, with mDescription named in the error.
    target.mDescription = finder.castView(view, R.id.description, "field 'mDescription'");
  }

  @Override
  public void unbind(T target) {
    target.mDescription = null;
  }
}
