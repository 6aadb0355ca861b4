/*
 * Dagger members injector for SignUpActivity: injectMembers first hands the instance to the
 * injector for its MvpActivity supertype, then sets mSignUpPresenter from the provider, calling
 * get() once per injection.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.SignUpPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final MembersInjector<MvpActivity<SignUpPresenter>> supertypeInjector;
  private final Provider<SignUpPresenter> mSignUpPresenterProvider;

  public SignUpActivity_MembersInjector(
      MembersInjector<MvpActivity<SignUpPresenter>> supertypeInjector,
      Provider<SignUpPresenter> mSignUpPresenterProvider) {
    // These asserts only check for null when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSignUpPresenterProvider != null;
    this.mSignUpPresenterProvider = mSignUpPresenterProvider;
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // A null instance fails with NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's own presenter field.
    supertypeInjector.injectMembers(instance);
    instance.mSignUpPresenter = mSignUpPresenterProvider.get();
  }

  public static MembersInjector<SignUpActivity> create(
      MembersInjector<MvpActivity<SignUpPresenter>> supertypeInjector,
      Provider<SignUpPresenter> mSignUpPresenterProvider) {
    return new SignUpActivity_MembersInjector(supertypeInjector, mSignUpPresenterProvider);
  }
}
