/*
 * Wires the profile picture screen's three buttons to the target activity. The parent binder runs
 * first. Then the gallery, photo and skip views are each looked up and given a debouncing click
 * listener that calls onGalleryClick, onPhotoClick or onSkipClick. findRequiredView fails if a
 * view is absent, so the layout must contain all three ids.
 */
package com.calrera.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class ProfilePictureActivity$$ViewBinder<T extends ProfilePictureActivity>
    extends BaseCalreraActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings are applied before these listeners so the base class's views are set up
    // first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.profile_picture_gallery, "method 'onGalleryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onGalleryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_picture_photo, "method 'onPhotoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPhotoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_picture_skip, "method 'onSkipClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSkipClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // This class keeps no view references of its own, so unbinding only delegates to the parent.
    super.unbind(target);

  }
}
