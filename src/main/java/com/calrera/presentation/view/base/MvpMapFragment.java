package com.calrera.presentation.view.base;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.gms.maps.SupportMapFragment;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.components.ActivityComponent;

/**
 * MVP base for map screens. onCreateView inflates getMainLayout(), binds the subclass's
 * ButterKnife fields and places the map view from SupportMapFragment inside getParentLayout().
 * The subclass injects itself in onCreate; the view is attached to the presenter in
 * onViewCreated and detached in onDestroyView, and the lifecycle calls in between are forwarded.
 */
public abstract class MvpMapFragment<P extends MvpPresenter> extends SupportMapFragment implements MvpView {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getMainLayout(), container, false);
        ButterKnife.bind(this, view);
        View mapView = super.onCreateView(inflater, getParentLayout(), savedInstanceState);
        // Index 0 keeps the map below the overlays the layout declares in the same parent.
        getParentLayout().addView(mapView, 0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        getPresenter().onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        getPresenter().onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        getPresenter().detachView(false);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public abstract P getPresenter();

    public abstract String getFragmentTag();

    public abstract int getMainLayout();

    /**
     * The layout's container that receives the map view.
     */
    public abstract ViewGroup getParentLayout();

    /**
     * The host activity's component; the host must be a BaseCalreraActivity.
     */
    public ActivityComponent getActivityComponent() {
        return ((BaseCalreraActivity) getActivity()).getActivityComponent();
    }

    @Override
    public Application getApplication() {
        return getActivity().getApplication();
    }
}
