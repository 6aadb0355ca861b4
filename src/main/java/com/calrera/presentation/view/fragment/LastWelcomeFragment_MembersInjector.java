/*
 * Dagger members injector that fills the welcome presenter field of LastWelcomeFragment.
 * injectMembers rejects a null instance with NullPointerException, runs the MvpFragment supertype
 * injector first so inherited fields are set, then assigns a presenter from the provider. create
 * is a static factory that builds the same injector.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.WelcomePresenter;
import com.calrera.presentation.view.base.MvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastWelcomeFragment_MembersInjector implements MembersInjector<LastWelcomeFragment> {
  private final MembersInjector<MvpFragment<WelcomePresenter>> supertypeInjector;
  private final Provider<WelcomePresenter> mWelcomePresenterProvider;

  public LastWelcomeFragment_MembersInjector(MembersInjector<MvpFragment<WelcomePresenter>> supertypeInjector, Provider<WelcomePresenter> mWelcomePresenterProvider) {  
    // These asserts only fire when assertions are enabled; otherwise a null provider fails later,
    // on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mWelcomePresenterProvider != null;
    this.mWelcomePresenterProvider = mWelcomePresenterProvider;
  }

  @Override
  public void injectMembers(LastWelcomeFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first so base-class fields are in place before the subclass field is set.
    supertypeInjector.injectMembers(instance);
    instance.mWelcomePresenter = mWelcomePresenterProvider.get();
  }

  public static MembersInjector<LastWelcomeFragment> create(MembersInjector<MvpFragment<WelcomePresenter>> supertypeInjector, Provider<WelcomePresenter> mWelcomePresenterProvider) {  
      return new LastWelcomeFragment_MembersInjector(supertypeInjector, mWelcomePresenterProvider);
  }
}
