/*
 * Connects CalreraSuggestionActivity's annotated view fields to the inflated layout, after the
 * base binder has handled the inherited fields. Unbinding clears the same two references.
 */
package com.calrera.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class CalreraSuggestionActivity$$ViewBinder<T extends com.calrera.presentation.view.activity.CalreraSuggestionActivity> extends BaseCalreraActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.suggestion_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.suggestion_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view, R.id.progress_wheel, "field 'mProgressWheel'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping these references lets the views be collected once the activity is unbound.
    target.mRecyclerView = null;
    target.mProgressWheel = null;
  }
}
