/*
 * Binds a WelcomeFragment's description TextView through ButterKnife's finder and clears it again.
 * bind looks up the required view by id and casts it into mDescription, and unbind sets that field
 * back to null.
 */
package com.calrera.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class WelcomeFragment$$ViewBinder<T extends WelcomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.welcome_description, "field 'mDescription'");
    target.mDescription = (TextView) finder.castView(view, R.id.welcome_description, "field 'mDescription'");
  }

  @Override public void unbind(T target) {
    target.mDescription = null;
  }
}
