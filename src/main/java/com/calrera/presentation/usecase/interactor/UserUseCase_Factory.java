/*
 * Dagger Factory for UserUseCase: each get call asks the stored provider for a UserRepository and
 * builds a fresh UserUseCase around it, while create only wraps the provider.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.model.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserUseCase_Factory implements Factory<UserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    // Checked only when assertions are enabled.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserUseCase get() {
    return new UserUseCase(userRepositoryProvider.get());
  }

  public static Factory<UserUseCase> create(Provider<UserRepository> userRepositoryProvider) {
    return new UserUseCase_Factory(userRepositoryProvider);
  }
}
