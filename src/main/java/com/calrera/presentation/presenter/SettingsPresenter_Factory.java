/*
 * Builds SettingsPresenter for Dagger. get() takes a UserUseCase from its provider, passes it to
 * the constructor, and then runs the members injector on the new instance before returning it. The
 * constructor assertions reject null arguments only when Java assertions are enabled, and create
 * is a static shortcut to the constructor.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final MembersInjector<SettingsPresenter> membersInjector;

  private final Provider<UserUseCase> userUseCaseProvider;

  public SettingsPresenter_Factory(
      MembersInjector<SettingsPresenter> membersInjector, Provider<UserUseCase> userUseCaseProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Constructor injection comes first, and member injection then runs on the fully built object.
    SettingsPresenter instance = new SettingsPresenter(userUseCaseProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingsPresenter> create(
      MembersInjector<SettingsPresenter> membersInjector, Provider<UserUseCase> userUseCaseProvider) {
    return new SettingsPresenter_Factory(membersInjector, userUseCaseProvider);
  }
}
