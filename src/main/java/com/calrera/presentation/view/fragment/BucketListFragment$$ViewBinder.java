/*
 * Binds a BucketListFragment's five view fields from its inflated layout by resource id and routes
 * clicks on the error text to onFloatErrorClicked. bind must run after the layout exists, and
 * unbind reverses it by clearing the same fields. Each lookup is required, and the description
 * string names the field in the failure message when an id is absent from the layout.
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

public class BucketListFragment$$ViewBinder<T extends BucketListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view, R.id.progress_wheel, "field 'mProgressWheel'");
    view = finder.findRequiredView(source, R.id.emptyMessage, "field 'mEmptyMessage'");
    target.mEmptyMessage = finder.castView(view, R.id.emptyMessage, "field 'mEmptyMessage'");
    // This one view fills a field and also gets a click handler, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.error_float_text, "field 'mErrorFloatText' and method 'onFloatErrorClicked'");
    target.mErrorFloatText = finder.castView(view, R.id.error_float_text, "field 'mErrorFloatText'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a burst of taps
    // calls onFloatErrorClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
          target.onFloatErrorClicked();
      }
    });
  }

  /**
   * Clears every field that bind set, so the fragment holds no view references after its view is
   * gone. The click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mProgressWheel = null;
    target.mEmptyMessage = null;
    target.mErrorFloatText = null;
  }
}
