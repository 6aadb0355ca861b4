package com.calrera.presentation.presenter.base;

import com.calrera.presentation.view.base.MvpView;

/**
 * Base presenter. The view bases (MvpActivity, MvpFragment, MvpMapFragment) attach and detach the
 * view and forward their start, resume, pause and stop calls here; getView() is null while no
 * view is attached.
 */
public abstract class MvpPresenter<V extends MvpView> {

    private V mView;

    public MvpPresenter() {
    }

    public void attachView(V view) {
        mView = view;
    }

    /**
     * retainInstance tells whether the presenter is kept for a re-created view; the base only
     * drops its reference to the view either way.
     */
    public void detachView(boolean retainInstance) {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
