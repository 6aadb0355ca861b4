/*
 * Builds SignInPresenter for Dagger. get() takes a LoginUseCase from its provider, passes it to
 * the constructor, and then runs the members injector on the new instance before returning it. The
 * constructor assertions reject null arguments only when Java assertions are enabled, and create
 * is a static shortcut to the constructor.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.LoginUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  private final MembersInjector<SignInPresenter> membersInjector;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public SignInPresenter_Factory(
      MembersInjector<SignInPresenter> membersInjector,
      Provider<LoginUseCase> loginUseCaseProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loginUseCaseProvider != null;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public SignInPresenter get() {
    // Constructor injection comes first, and member injection then runs on the fully built object.
    SignInPresenter instance = new SignInPresenter(loginUseCaseProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SignInPresenter> create(
      MembersInjector<SignInPresenter> membersInjector,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new SignInPresenter_Factory(membersInjector, loginUseCaseProvider);
  }
}
