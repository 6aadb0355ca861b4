/*
 * Binds the date TextView of a SectionViewHolder: bind finds the view by id and casts it to
 * TextView, and unbind clears the field again.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class SuggestionCreateAdapter$SectionViewHolder$$ViewBinder<T extends SuggestionCreateAdapter.SectionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.date, "field 'mDateView'");
    // castView checks the found view against TextView and names the field in the error if it does
    // not match.
    target.mDateView = (TextView) finder.castView(view, R.id.date, "field 'mDateView'");
  }

  @Override
  public void unbind(T target) {
    target.mDateView = null;
  }
}
