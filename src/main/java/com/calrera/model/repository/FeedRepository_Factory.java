/*
 * Dagger Factory for FeedRepository. It holds a delegate provider and an error handler provider
 * and passes them to the constructor in that order.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.RepositoryDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;

public final class FeedRepository_Factory implements Factory<FeedRepository> {
  private final Provider<RepositoryDelegate> repositoryDelegateProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public FeedRepository_Factory(
      Provider<RepositoryDelegate> repositoryDelegateProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // Assert statements are skipped unless assertions are enabled, so they do not guarantee
    // non-null providers in normal runs.
    assert repositoryDelegateProvider != null;
    this.repositoryDelegateProvider = repositoryDelegateProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public FeedRepository get() {
    // Queries both providers and builds a new repository on every call; no earlier instance is
    // reused here.
    return new FeedRepository(repositoryDelegateProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static wrapper around the constructor that returns the Factory interface type.
   */
  public static Factory<FeedRepository> create(
      Provider<RepositoryDelegate> repositoryDelegateProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new FeedRepository_Factory(repositoryDelegateProvider, errorHandlerProvider);
  }
}
