/*
 * Binds the gallery screen's pager and sliding tab views from the layout into the activity's
 * fields after the base class binds its own views, and clears them again on unbind.
 */
package com.calrera.presentation.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;
import com.calrera.presentation.view.component.SlidingTabLayout;

public class GalleryActivity$$ViewBinder<T extends com.calrera.presentation.view.activity.GalleryActivity> extends BaseCalreraActivity$$ViewBinder<T> {
  /**
   * Each lookup is required and cast to the field's type, so a missing or wrong-typed view with
   * these ids fails binding rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
    target.mSlidingTabLayout = null;
  }
}
