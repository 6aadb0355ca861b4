/*
 * Dagger member injector for SignInActivity. It first injects the fields of the MvpActivity
 * supertype through the supertype injector, then stores a SignInPresenter from its provider in the
 * activity. The static create method builds one from the two dependencies.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.SignInPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final MembersInjector<MvpActivity<SignInPresenter>> supertypeInjector;
  private final Provider<SignInPresenter> mSignInPresenterProvider;

  public SignInActivity_MembersInjector(
      MembersInjector<MvpActivity<SignInPresenter>> supertypeInjector,
      Provider<SignInPresenter> mSignInPresenterProvider) {
    // These asserts run only with assertions enabled, and otherwise a null dependency is stored
    // without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSignInPresenterProvider != null;
    this.mSignInPresenterProvider = mSignInPresenterProvider;
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so base activity fields are ready before the presenter
    // field is set.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, and the component's scoping decides whether that gives a
    // new presenter.
    instance.mSignInPresenter = mSignInPresenterProvider.get();
  }

  public static MembersInjector<SignInActivity> create(
      MembersInjector<MvpActivity<SignInPresenter>> supertypeInjector,
      Provider<SignInPresenter> mSignInPresenterProvider) {
    return new SignInActivity_MembersInjector(supertypeInjector, mSignInPresenterProvider);
  }
}
