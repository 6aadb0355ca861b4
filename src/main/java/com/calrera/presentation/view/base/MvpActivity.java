package com.calrera.presentation.view.base;

import android.content.Context;
import android.os.Bundle;

import com.calrera.presentation.presenter.base.MvpPresenter;

/**
 * Activity half of the MVP pair. onCreate injects the subclass (injectDagger) and attaches it to
 * its presenter before returning, so a subclass can use getPresenter() right after
 * super.onCreate. The presenter follows the activity through start, resume, pause and stop, and
 * is detached in onDestroy.
 */
public abstract class MvpActivity<P extends MvpPresenter> extends BaseCalreraActivity implements MvpView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity component is built inside super.onCreate, so injection can only follow it.
        super.onCreate(savedInstanceState);
        injectDagger();
        getPresenter().attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    protected void onPause() {
        getPresenter().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        getPresenter().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getPresenter().detachView(false);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public abstract P getPresenter();

    /**
     * Fills the subclass's injected fields, normally getActivityComponent().inject(this).
     */
    protected abstract void injectDagger();
}
