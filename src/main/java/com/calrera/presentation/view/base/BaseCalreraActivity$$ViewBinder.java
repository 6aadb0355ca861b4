/*
 * Puts the optional toolbar view into a BaseCalreraActivity's toolbar field on bind, with no error
 * when the layout lacks it, and sets the field back to null on unbind.
 */
package com.calrera.presentation.view.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class BaseCalreraActivity$$ViewBinder<T extends com.calrera.presentation.view.base.BaseCalreraActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
