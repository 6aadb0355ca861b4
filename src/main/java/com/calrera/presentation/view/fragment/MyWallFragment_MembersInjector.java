/*
 * Fills the injected fields of a MyWallFragment. injectMembers first passes the instance to the
 * injector for its NewBaseWallFragment<MyWallPresenter> supertype, then sets mMyWallPresenter from
 * the provider. Instances come from create or the constructor, and both expect non-null arguments.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.tripketlist.MyWallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWallFragment_MembersInjector implements MembersInjector<MyWallFragment> {
  private final MembersInjector<NewBaseWallFragment<MyWallPresenter>> supertypeInjector;
  private final Provider<MyWallPresenter> mMyWallPresenterProvider;

  public MyWallFragment_MembersInjector(
      MembersInjector<NewBaseWallFragment<MyWallPresenter>> supertypeInjector,
      Provider<MyWallPresenter> mMyWallPresenterProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null is stored and fails
    // with a NullPointerException on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mMyWallPresenterProvider != null;
    this.mMyWallPresenterProvider = mMyWallPresenterProvider;
  }

  @Override
  public void injectMembers(MyWallFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first and the subclass presenter last. The provider is asked
    // again on every call.
    supertypeInjector.injectMembers(instance);
    instance.mMyWallPresenter = mMyWallPresenterProvider.get();
  }

  public static MembersInjector<MyWallFragment> create(
      MembersInjector<NewBaseWallFragment<MyWallPresenter>> supertypeInjector,
      Provider<MyWallPresenter> mMyWallPresenterProvider) {
    return new MyWallFragment_MembersInjector(supertypeInjector, mMyWallPresenterProvider);
  }
}
