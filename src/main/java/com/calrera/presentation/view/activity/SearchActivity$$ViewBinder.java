/*
 * Connects the search screen's gallery, camera and video buttons to showGallery, takeAPicture and
 * recordVideo on the target, after first applying the parent binder's bindings. Each view is
 * looked up with findRequiredView, so the layout must contain all three ids. If one is missing,
 * binding fails and the error names the missing method.
 */
package com.calrera.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class SearchActivity$$ViewBinder<T extends SearchActivity>
    extends BaseCalreraActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.add_photo_album, "method 'showGallery'");
    // The debouncing listener ignores rapid repeat taps, so one tap opens CreateCalreraActivity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showGallery();
      }
    });
    view = finder.findRequiredView(source, R.id.add_camera, "method 'takeAPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.takeAPicture();
      }
    });
    view = finder.findRequiredView(source, R.id.add_video, "method 'recordVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.recordVideo();
      }
    });
  }

  @Override public void unbind(T target) {
    // No view fields are held here, so unbinding is left entirely to the parent.
    super.unbind(target);

  }
}
