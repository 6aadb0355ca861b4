/*
 * Assigns a PostCalreraViewHolder's name and image fields from a row view and nulls them again in
 * unbind, so the holder no longer references those views.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;

/**
 * Binds the name and image views of item_post_calrera to the holder.
 */
public class PostCalreraAdapter$PostCalreraViewHolder$$ViewBinder<T extends PostCalreraAdapter.PostCalreraViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here with the field name in the message; castView fails if the view
        // is not of the field's type.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
    }

    @Override
    public void unbind(T target) {
        target.name = null;
        target.image = null;
    }
}
