/*
 * Connects a BaseWallFragment's fields to the views in its layout for Butter Knife, and releases
 * them again. bind looks up five required views by id in the given source and casts each one to
 * its field's type. For the error text it also installs a click listener that calls
 * onFloatErrorClicked. unbind sets the same five fields to null, so the fragment keeps no views
 * once its layout is gone.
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

public class BaseWallFragment$$ViewBinder<T extends BaseWallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.error_float_text, "field 'mErrorText' and method 'onFloatErrorClicked'");
    target.mErrorText = finder.castView(view, R.id.error_float_text, "field 'mErrorText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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

  @Override public void unbind(T target) {
    target.mErrorText = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mEmptyMessage = null;
    target.mProgressWheel = null;
  }
}
