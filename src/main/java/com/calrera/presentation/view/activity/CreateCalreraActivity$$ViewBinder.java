/*
 * Binds the progressBar field of CreateCalreraActivity after the parent binder's views, failing
 * with the field name if the layout lacks that id, and sets it back to null on unbind after the
 * parent's fields.
 */
package com.calrera.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class CreateCalreraActivity$$ViewBinder
<T extends CreateCalreraActivity> extends BaseCalreraActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.progressBar = null;
    }
}
