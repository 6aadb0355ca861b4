/*
 * Connects a SuggestionAdapter.PhotoHolder to its row: bind finds the image, count, date and
 * location views by id and assigns them to the holder's fields, and unbind sets all four back to
 * null.
 */
package com.calrera.presentation.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;

public class SuggestionAdapter$PhotoHolder$$ViewBinder<T extends SuggestionAdapter.PhotoHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails at once if the row lacks that id or the view has another type, naming
        // the field in the error.
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.location, "field 'location'");
        target.location = finder.castView(view, R.id.location, "field 'location'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.count = null;
        target.date = null;
        target.location = null;
    }
}
