/*
 * Binds NotificationsFragment's recycler view, message text and progress wheel from a layout and
 * clears them on unbind. Each view is looked up with findRequiredView, so a missing id fails the
 * bind.
 */
package com.calrera.presentation.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;

public class NotificationsFragment$$ViewBinder<T extends NotificationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    // The view with id message becomes mEmptyMessage, which shows both the empty text and the
    // error text.
    view = finder.findRequiredView(source, R.id.message, "field 'mEmptyMessage'");
    target.mEmptyMessage = finder.castView(view, R.id.message, "field 'mEmptyMessage'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view, R.id.progress_wheel, "field 'mProgressWheel'");
  }

  /**
   * Nulls the three fields so the fragment no longer holds the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyMessage = null;
    target.mProgressWheel = null;
  }
}
