/*
 * Dagger Factory for UserRepository, passing the error handler provider's value first and the
 * delegate second, as the constructor requires.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.RepositoryDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<RepositoryDelegate> repositoryDelegateProvider;

  public UserRepository_Factory(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept and fails with a
    // NullPointerException in get.
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert repositoryDelegateProvider != null;
    this.repositoryDelegateProvider = repositoryDelegateProvider;
  }

  @Override
  public UserRepository get() {
    // Fetches from both providers and builds a new repository on each call; nothing is reused
    // here.
    return new UserRepository(errorHandlerProvider.get(), repositoryDelegateProvider.get());
  }

  /**
   * Static equivalent of the constructor, with arguments in the same order.
   */
  public static Factory<UserRepository> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    return new UserRepository_Factory(errorHandlerProvider, repositoryDelegateProvider);
  }
}
