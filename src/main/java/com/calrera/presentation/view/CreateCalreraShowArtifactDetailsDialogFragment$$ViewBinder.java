/*
 * Wires a CreateCalreraShowArtifactDetailsDialogFragment to its layout through ButterKnife. bind
 * looks up seven views by id in source, casts them and stores them in the fragment's fields. It
 * also attaches debounced click listeners to the fab, cancel and save buttons, and these forward
 * to the fragment's handler methods. unbind clears those seven fields but leaves the listeners on
 * the views, so bind must run before any bound field is read.
 */
package com.calrera.presentation.view;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.maps.MapView;
import com.calrera.app.R;

public class CreateCalreraShowArtifactDetailsDialogFragment$$ViewBinder<T extends CreateCalreraShowArtifactDetailsDialogFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Forwards a fab click to onFabClick once DebouncingOnClickListener has filtered out rapid
     * repeat clicks; the clicked view is not passed on.
     */
    class FabClickListener extends DebouncingOnClickListener {
        final CreateCalreraShowArtifactDetailsDialogFragment target;

        FabClickListener(CreateCalreraShowArtifactDetailsDialogFragment createCalreraShowArtifactDetailsDialogFragment) {
            this.target = createCalreraShowArtifactDetailsDialogFragment;
        }

        @Override
        public void doClick(View p0) {
            this.target.onFabClick();
        }
    }

    /**
     * Unlike the fab listener, this one hands the clicked view through to onCancel.
     */
    class CancelClickListener extends DebouncingOnClickListener {
        final CreateCalreraShowArtifactDetailsDialogFragment target;

        CancelClickListener(CreateCalreraShowArtifactDetailsDialogFragment createCalreraShowArtifactDetailsDialogFragment) {
            this.target = createCalreraShowArtifactDetailsDialogFragment;
        }

        @Override
        public void doClick(View p0) {
            this.target.onCancel(p0);
        }
    }

    /**
     * Passes the clicked view to onSave after the same debouncing.
     */
    class SaveClickListener extends DebouncingOnClickListener {
        final CreateCalreraShowArtifactDetailsDialogFragment target;

        SaveClickListener(CreateCalreraShowArtifactDetailsDialogFragment createCalreraShowArtifactDetailsDialogFragment) {
            this.target = createCalreraShowArtifactDetailsDialogFragment;
        }

        @Override
        public void doClick(View p0) {
            this.target.onSave(p0);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T page, Object source) {
        // findRequiredView throws when caption is absent from source, and the quoted text names
        // the field in that error; castView reports a view of the wrong type in the same way.
        View view = (View) finder.findRequiredView(source, R.id.caption, "field 'mTitleEditText'");
        page.mTitleEditText = (EditText) finder.castView(view, R.id.caption, "field 'mTitleEditText'");
        view = (View) finder.findRequiredView(source, R.id.locations, "field 'mLocationAutoComplete'");
        page.mLocationAutoComplete = (AutoCompleteTextView) finder.castView(view, R.id.locations, "field 'mLocationAutoComplete'");
        view = (View) finder.findRequiredView(source, R.id.imageView, "field 'iv'");
        page.iv = (ImageView) finder.castView(view, R.id.imageView, "field 'iv'");
        view = (View) finder.findRequiredView(source, R.id.playButton, "field 'play'");
        page.play = (ImageView) finder.castView(view, R.id.playButton, "field 'play'");
        view = (View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        page.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
        view = (View) finder.findRequiredView(source, R.id.media_layout, "field 'mMediaLayout'");
        page.mMediaLayout = (RelativeLayout) finder.castView(view, R.id.media_layout, "field 'mMediaLayout'");
        // The fab needs both a field and a click handler, so a single lookup serves both, and its
        // error text names the field and the method together.
        view = (View) finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFabClick'");
        page.mFab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'mFab'");
        view.setOnClickListener(new FabClickListener(page));
        ((View) finder.findRequiredView(source, R.id.cancel_button, "method 'onCancel'")).setOnClickListener(new CancelClickListener(page));
        // Cancel and save are looked up only to attach listeners; no field keeps them, so unbind
        // has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.save_button, "method 'onSave'");
        view.setOnClickListener(new SaveClickListener(page));
    }

    @Override
    public void unbind(T page) {
        // Nulls each bound field so the fragment stops holding the views; the click listeners set
        // in bind stay attached to them.
        page.mTitleEditText = null;
        page.mLocationAutoComplete = null;
        page.iv = null;
        page.play = null;
        page.mapView = null;
        page.mMediaLayout = null;
        page.mFab = null;
    }
}
