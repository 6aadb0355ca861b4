/*
 * Binds the description EditText of a SuggestionDescriptionHolder: bind finds the view by id and
 * casts it to EditText, and unbind sets the field back to null.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class SuggestionCreateAdapter$SuggestionDescriptionHolder$$ViewBinder<T extends SuggestionCreateAdapter.SuggestionDescriptionHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    target.mDescription = (EditText) finder.castView(view, R.id.description, "field 'mDescription'");
  }

  @Override
  public void unbind(T target) {
    target.mDescription = null;
  }
}
