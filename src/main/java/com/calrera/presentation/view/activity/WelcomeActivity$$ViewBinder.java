/*
 * Binds WelcomeActivity's six views, its three click handlers and its four background drawables.
 * The base binder runs first. Each required view is looked up by id, cast into its field, and, for
 * the skip, next and back controls, given a click listener that calls the matching activity
 * method. The drawables are loaded from the resources of the source's context. On unbind, only the
 * view fields are cleared.
 */
package com.calrera.presentation.view.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class WelcomeActivity$$ViewBinder<T extends com.calrera.presentation.view.activity.WelcomeActivity> extends BaseCalreraActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing; the quoted text names the field, and the
    // method where one is attached.
    view = finder.findRequiredView(source, R.id.welcome_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.welcome_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.welcome_background, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.welcome_background, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.welcome_indicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.welcome_indicator, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.welcome_skip, "field 'mSkip' and method 'onSkipClicked'");
    target.mSkip = finder.castView(view, R.id.welcome_skip, "field 'mSkip'");
    // ButterKnife's DebouncingOnClickListener swallows a second click that arrives before the
    // first has been dispatched, so one fast double-tap does not advance two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_next, "field 'mNext' and method 'onNextClicked'");
    target.mNext = finder.castView(view, R.id.welcome_next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_back, "field 'mBack' and method 'onBackClicked'");
    target.mBack = finder.castView(view, R.id.welcome_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // Each drawable is loaded when the binder runs. The fourth field takes bg_welcome, which
    // becomes the last background layer.
    Resources res = finder.getContext(source).getResources();
    target.welcome1 = res.getDrawable(R.drawable.bg_welcome_1);
    target.welcome2 = res.getDrawable(R.drawable.bg_welcome_2);
    target.welcome3 = res.getDrawable(R.drawable.bg_welcome_3);
    target.welcome4 = res.getDrawable(R.drawable.bg_welcome);
  }

  /**
   * The drawable fields are left set; only the view references are released here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
    target.mBackground = null;
    target.mPageIndicator = null;
    target.mSkip = null;
    target.mNext = null;
    target.mBack = null;
  }
}
