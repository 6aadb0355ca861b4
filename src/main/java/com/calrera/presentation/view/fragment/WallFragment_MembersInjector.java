/*
 * Fills the injected fields of a WallFragment. The superclass members are injected first through
 * supertypeInjector, then mWallPresenter is taken from its provider. Each injectMembers call asks
 * the provider again, so whether the fragment gets a shared or new presenter depends on how the
 * provider is scoped.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.tripketlist.WallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallFragment_MembersInjector implements MembersInjector<WallFragment> {
  private final MembersInjector<NewBaseWallFragment<WallPresenter>> supertypeInjector;
  private final Provider<WallPresenter> mWallPresenterProvider;

  public WallFragment_MembersInjector(
      MembersInjector<NewBaseWallFragment<WallPresenter>> supertypeInjector,
      Provider<WallPresenter> mWallPresenterProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWallPresenterProvider != null;
    this.mWallPresenterProvider = mWallPresenterProvider;
  }

  @Override
  public void injectMembers(WallFragment instance) {
    // Null targets are rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.mWallPresenter = mWallPresenterProvider.get();
  }

  public static MembersInjector<WallFragment> create(
      MembersInjector<NewBaseWallFragment<WallPresenter>> supertypeInjector,
      Provider<WallPresenter> mWallPresenterProvider) {
    return new WallFragment_MembersInjector(supertypeInjector, mWallPresenterProvider);
  }
}
