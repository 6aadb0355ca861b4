/*
 * Binds the recycler view and progress wheel fields of DestinationActivity after the parent
 * binder's views, failing with the field name in the message if either id is missing; unbind
 * clears both after the parent's fields.
 */
package com.calrera.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class DestinationActivity$$ViewBinder
<T extends DestinationActivity> extends BaseCalreraActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressWheel'");
        target.mProgressWheel = finder.castView(view, R.id.progress_wheel, "field 'mProgressWheel'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
        target.mProgressWheel = null;
    }
}
