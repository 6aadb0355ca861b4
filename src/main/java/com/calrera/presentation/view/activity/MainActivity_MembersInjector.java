/*
 * Fills MainActivity's injected members. injectMembers first runs the supertype injector for the
 * members declared on MvpActivity, then sets mMainPresenter from the provider. The instances come
 * from create or the constructor, which both take those two collaborators.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.MainPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<MvpActivity<MainPresenter>> supertypeInjector;
  private final Provider<MainPresenter> mMainPresenterProvider;

  public MainActivity_MembersInjector(
      MembersInjector<MvpActivity<MainPresenter>> supertypeInjector,
      Provider<MainPresenter> mMainPresenterProvider) {
    // These asserts only run when assertions are enabled. Without them, a null argument surfaces
    // later, when injectMembers is called.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mMainPresenterProvider != null;
    this.mMainPresenterProvider = mMainPresenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance is rejected before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked for a presenter on every call. Whether that returns a new object or a
    // shared one depends on the provider passed in.
    instance.mMainPresenter = mMainPresenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<MvpActivity<MainPresenter>> supertypeInjector,
      Provider<MainPresenter> mMainPresenterProvider) {    return new MainActivity_MembersInjector(
        supertypeInjector, mMainPresenterProvider);
  }
}
