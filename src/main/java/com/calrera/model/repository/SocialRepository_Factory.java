/*
 * Dagger Factory that builds SocialRepository, passing the error handler provider's value first to
 * match the constructor.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.RepositoryDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;

public final class SocialRepository_Factory implements Factory<SocialRepository> {
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<RepositoryDelegate> repositoryDelegateProvider;

  public SocialRepository_Factory(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    // Active only when assertions are enabled; otherwise null providers pass silently and fail
    // later in get.
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert repositoryDelegateProvider != null;
    this.repositoryDelegateProvider = repositoryDelegateProvider;
  }

  @Override
  public SocialRepository get() {
    // Each call fetches fresh values from both providers and constructs a new repository; no
    // instance is cached here.
    return new SocialRepository(errorHandlerProvider.get(), repositoryDelegateProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static Factory<SocialRepository> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    return new SocialRepository_Factory(errorHandlerProvider, repositoryDelegateProvider);
  }
}
