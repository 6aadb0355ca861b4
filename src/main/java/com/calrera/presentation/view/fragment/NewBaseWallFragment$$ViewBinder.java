/*
 * Binds NewBaseWallFragment's five view fields from a layout through a ButterKnife Finder and
 * clears them again on unbind. The error text view gets both a field and a click handler. Each
 * lookup uses findRequiredView, so a missing id fails the bind instead of leaving a null field.
 */
package com.calrera.presentation.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;

public class NewBaseWallFragment$$ViewBinder<T extends NewBaseWallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method that need this view, so a missing
    // error_float_text view is reported with both names.
    view = finder.findRequiredView(source, R.id.error_float_text, "field 'mErrorText' and method 'onFloatErrorClicked'");
    target.mErrorText = finder.castView(view, R.id.error_float_text, "field 'mErrorText'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished, so
    // rapid taps call onFloatErrorClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloatErrorClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wall_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.wall_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.emptyMessage, "field 'mEmptyMessage'");
    target.mEmptyMessage = finder.castView(view, R.id.emptyMessage, "field 'mEmptyMessage'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view, R.id.progress_wheel, "field 'mProgressWheel'");
  }

  /**
   * Unbinding only nulls the fields. The click listener set in bind stays on the view, which still
   * refers to the target.
   */
  @Override
  public void unbind(T target) {
    target.mErrorText = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mEmptyMessage = null;
    target.mProgressWheel = null;
  }
}
