/*
 * Wires the views of the post-calrera screen into a PostCalreraFragment. bind looks each view up
 * by id in the given source, stores it in the matching target field, and attaches listeners that
 * pass list item clicks and two button clicks to the fragment's handler methods. unbind clears
 * only the view fields, so the listeners stay attached to the views themselves.
 */
package com.calrera.presentation.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;

public class PostCalreraFragment$$ViewBinder<T extends PostCalreraFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // each of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.calrera_list, "field 'mCalreraList' and method 'updateCalrera'");
    target.mCalreraList = finder.castView(view, R.id.calrera_list, "field 'mCalreraList'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.updateCalrera(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.calrera_list_header, "field 'mCalreraListHeader'");
    target.mCalreraListHeader = finder.castView(view, R.id.calrera_list_header, "field 'mCalreraListHeader'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_wheel, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.error_message, "field 'mErrorMessage'");
    target.mErrorMessage = finder.castView(view, R.id.error_message, "field 'mErrorMessage'");
    view = finder.findRequiredView(source, R.id.createNewLayout, "field 'createCalreraLayout'");
    // No castView call is needed here, because the target field is a plain View.
    target.createCalreraLayout = view;
    view = finder.findRequiredView(source, R.id.newCalreraName, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.newCalreraName, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.description, "field 'calreraDescription'");
    target.calreraDescription = finder.castView(view, R.id.description, "field 'calreraDescription'");
    view = finder.findRequiredView(source, R.id.show_create_calrera_layout, "field 'mShowCreateCalreraLayout' and method 'onShowCreateCalreraClick'");
    target.mShowCreateCalreraLayout = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run the
    // re-enable message it posts after the first click, so a fast double tap toggles the form only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCreateCalreraClick();
      }
    });
    view = finder.findRequiredView(source, R.id.show_create_calrera_plus, "field 'mShowCreateCalreraPlus'");
    target.mShowCreateCalreraPlus = finder.castView(view, R.id.show_create_calrera_plus, "field 'mShowCreateCalreraPlus'");
    // The create button has a click handler but no field, so unbind below has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.createButton, "method 'onCreateNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateNew();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views once the fragment's view is gone, and any fragment
    // method that reads these fields afterwards sees null.
    target.mCalreraList = null;
    target.mCalreraListHeader = null;
    target.mProgressBar = null;
    target.mErrorMessage = null;
    target.createCalreraLayout = null;
    target.mNameTextView = null;
    target.calreraDescription = null;
    target.mShowCreateCalreraLayout = null;
    target.mShowCreateCalreraPlus = null;
  }
}
