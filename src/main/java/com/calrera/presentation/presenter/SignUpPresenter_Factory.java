/*
 * Builds SignUpPresenter instances on demand. get pulls a LoginUseCase and a LocationUseCase from
 * their providers for the constructor, then runs the members injector on the new instance. create
 * is the static entry point that stores the three dependencies, and the constructor asserts that
 * each one is non-null.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.LocationUseCase;
import com.calrera.presentation.usecase.interactor.LoginUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final MembersInjector<SignUpPresenter> membersInjector;
  private final Provider<LoginUseCase> loginUseCaseProvider;
  private final Provider<LocationUseCase> locationUseCaseProvider;

  public SignUpPresenter_Factory(
      MembersInjector<SignUpPresenter> membersInjector,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;  
    assert loginUseCaseProvider != null;
    this.loginUseCaseProvider = loginUseCaseProvider;  
    assert locationUseCaseProvider != null;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  @Override
  public SignUpPresenter get() {  
    // Each call builds a new presenter, and the constructor receives both use cases before member
    // injection runs on that instance.
    SignUpPresenter instance = new SignUpPresenter(loginUseCaseProvider.get(), locationUseCaseProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SignUpPresenter> create(
      MembersInjector<SignUpPresenter> membersInjector,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {  
    return new SignUpPresenter_Factory(membersInjector, loginUseCaseProvider, locationUseCaseProvider);
  }
}
