/*
 * Looks up R.id.date in a day section row, keeps it as SectionViewHolder.mDateView for the title
 * text, and clears that field in unbind.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class DayAdapter$SectionViewHolder$$ViewBinder<T extends DayAdapter.SectionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDateView'");
    target.mDateView = finder.castView(view, R.id.date, "field 'mDateView'");
  }

  @Override
  public void unbind(T target) {
    target.mDateView = null;
  }
}
