/*
 * Connects a preview holder's annotated fields to views found by id in the item layout, and clears
 * them again on unbind; it sets no click listeners.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.component.UserInfoView;

public class NewWallAdapter$CalreraPreviewViewHolder$$ViewBinder<T extends NewWallAdapter.CalreraPreviewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.itemsCount, "field 'itemsCount'");
    target.itemsCount = finder.castView(view, R.id.itemsCount, "field 'itemsCount'");
    view = finder.findRequiredView(source, R.id.sideImagesView, "field 'sideImagesView'");
    target.sideImagesView = view;
    view = finder.findRequiredView(source, R.id.user_info, "field 'mUserInfo'");
    target.mUserInfo = finder.castView(view, R.id.user_info, "field 'mUserInfo'");
    // Order matters: onBind indexes this array by media position, so the main image must come
    // first, then outline1, then outline2.
    target.views = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.mainImage, "field 'views'"), 
        finder.<ImageView>findRequiredView(source, R.id.outline1, "field 'views'"), 
        finder.<ImageView>findRequiredView(source, R.id.outline2, "field 'views'"));
  }

  @Override public void unbind(T target) {
    target.itemsCount = null;
    target.sideImagesView = null;
    target.mUserInfo = null;
    target.views = null;
  }
}
