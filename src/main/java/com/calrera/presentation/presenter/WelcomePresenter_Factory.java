/*
 * Builds a new WelcomePresenter on each get() call: it passes a LoginUseCase taken from its
 * provider to the constructor, then lets the members injector fill in any injected fields.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.LoginUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> membersInjector;
  private final Provider<LoginUseCase> loginUseCaseProvider;

  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> membersInjector,
      Provider<LoginUseCase> loginUseCaseProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loginUseCaseProvider != null;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public WelcomePresenter get() {
    WelcomePresenter instance = new WelcomePresenter(loginUseCaseProvider.get());
    // Runs after construction, so injected fields are set only once the constructor has finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> membersInjector,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new WelcomePresenter_Factory(membersInjector, loginUseCaseProvider);
  }
}
