package com.calrera.presentation.view.base;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.components.ActivityComponent;

/**
 * Fragment half of the MVP pair. onCreateView (from BaseFragment) never touches the presenter,
 * because subclasses inject around it; the view is attached in onViewCreated, before the
 * subclass's own onViewCreated code, and detached in onDestroyView. Start, resume, pause and stop
 * are forwarded to the presenter.
 */
public abstract class MvpFragment<P extends MvpPresenter> extends BaseFragment implements MvpView {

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
    }

    public abstract P getPresenter();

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

    /**
     * The host activity's fragment manager, where the screens this fragment opens are placed.
     */
    public FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    public boolean hasFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }
}
