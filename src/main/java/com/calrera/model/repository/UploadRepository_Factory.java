/*
 * Dagger Factory that builds UploadRepository from an error handler provider and a delegate
 * provider, in the constructor's order.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.RepositoryDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<RepositoryDelegate> repositoryDelegateProvider;

  public UploadRepository_Factory(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    // Asserts run only with -ea, so in normal runs a null provider is accepted and fails in get.
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert repositoryDelegateProvider != null;
    this.repositoryDelegateProvider = repositoryDelegateProvider;
  }

  @Override
  public UploadRepository get() {
    // Constructs a new repository per call, so each call also builds a new adapter and service
    // proxy.
    return new UploadRepository(errorHandlerProvider.get(), repositoryDelegateProvider.get());
  }

  /**
   * Static convenience wrapper around the constructor.
   */
  public static Factory<UploadRepository> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    return new UploadRepository_Factory(errorHandlerProvider, repositoryDelegateProvider);
  }
}
