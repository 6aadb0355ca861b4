/*
 * Dagger Factory that builds BucketListRepository instances from a delegate provider and an error
 * handler provider, passing them in the constructor's order, delegate first.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.RepositoryDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;

public final class BucketListRepository_Factory implements Factory<BucketListRepository> {
  private final Provider<RepositoryDelegate> repositoryDelegateProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public BucketListRepository_Factory(
      Provider<RepositoryDelegate> repositoryDelegateProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // These asserts run only when the JVM has assertions enabled with -ea; otherwise a null
    // provider is stored here and fails later in get with a NullPointerException.
    assert repositoryDelegateProvider != null;
    this.repositoryDelegateProvider = repositoryDelegateProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public BucketListRepository get() {
    // Each call asks both providers for values and constructs a new repository, and so a new
    // adapter and proxy; nothing here reuses an earlier instance.
    return new BucketListRepository(repositoryDelegateProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static convenience equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<BucketListRepository> create(
      Provider<RepositoryDelegate> repositoryDelegateProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new BucketListRepository_Factory(repositoryDelegateProvider, errorHandlerProvider);
  }
}
