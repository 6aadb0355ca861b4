/*
 * Wires a CreateCalreraFragment to its inflated layout. bind looks up two required views and
 * stores them in the fragment's fields, then attaches click listeners to three buttons that call
 * the fragment's gallery, camera and video methods. unbind clears only the two stored fields and
 * leaves the listeners on their views. The description string passed with each lookup names the
 * field or method bound to that id and appears in the error ButterKnife raises when a required
 * view is absent.
 */
package com.calrera.presentation.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;

public class CreateCalreraFragment$$ViewBinder<T extends com.calrera.presentation.view.fragment.CreateCalreraFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_item_selected, "field 'mNoItemSelected'");
    target.mNoItemSelected = finder.castView(view, R.id.no_item_selected, "field 'mNoItemSelected'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.add_photo_album, "method 'showGallery'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap starts one gallery activity rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showGallery();
        }
      });
    view = finder.findRequiredView(source, R.id.add_camera, "method 'takeAPicture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.takeAPicture();
        }
      });
    view = finder.findRequiredView(source, R.id.add_video, "method 'recordVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.recordVideo();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the view references lets the fragment drop its views while it is kept alive without
    // a layout.
    target.mNoItemSelected = null;
    target.mRecyclerView = null;
  }
}
