/*
 * Looks up each required view of a full calrera item by id, assigns it to the holder's field, and
 * wires the map and user-info clicks to the holder's handlers; unbind drops every reference that
 * bind set.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.component.ArtifactImageView;
import com.calrera.presentation.view.component.MapImageView;
import com.calrera.presentation.view.component.SocialView;
import com.calrera.presentation.view.component.UserInfoView;

/**
 * Binds the calrera holder's fields and hooks onMapClicked and onUserClicked to clicks on the map
 * and user-info views.
 */
public class NewWallAdapter$CalreraViewHolder$$ViewBinder<T extends NewWallAdapter.CalreraViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemsCount, "field 'itemsCount'");
    target.itemsCount = finder.castView(view, R.id.itemsCount, "field 'itemsCount'");
    // One lookup serves both the field and the listener, so the description names both for the
    // error thrown when the id is missing.
    view = finder.findRequiredView(source, R.id.mapImage, "field 'mapImage' and method 'onMapClicked'");
    target.mapImage = finder.castView(view, R.id.mapImage, "field 'mapImage'");
    // The debouncing listener suppresses rapid repeat clicks, so one tap reaches onMapClicked
    // once; target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMapClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sideImagesView, "field 'sideImagesView'");
    target.sideImagesView = view;
    view = finder.findRequiredView(source, R.id.socialView, "field 'socialView'");
    target.socialView = finder.castView(view, R.id.socialView, "field 'socialView'");
    view = finder.findRequiredView(source, R.id.user_info, "field 'mUserInfo' and method 'onUserClicked'");
    target.mUserInfo = finder.castView(view, R.id.user_info, "field 'mUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserClicked();
      }
    });
    // Three artifact slots in display order; onBind fills them by artifact index and hides the
    // ones that have no artifact.
    target.views = ButterKnife.Finder.arrayOf(
        finder.<ArtifactImageView>findRequiredView(source, R.id.mainImage, "field 'views'"), 
        finder.<ArtifactImageView>findRequiredView(source, R.id.outline1, "field 'views'"), 
        finder.<ArtifactImageView>findRequiredView(source, R.id.outline2, "field 'views'"));
  }

  /**
   * Nulls the same six fields that bind set, so a detached holder no longer keeps the item's views
   * alive.
   */
  @Override public void unbind(T target) {
    target.itemsCount = null;
    target.mapImage = null;
    target.sideImagesView = null;
    target.socialView = null;
    target.mUserInfo = null;
    target.views = null;
  }
}
