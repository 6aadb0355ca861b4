/*
 * Dagger Factory that supplies CalreraRepository instances, pulling an ErrorHandler and a
 * RepositoryDelegate from their providers each time get is called.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.RepositoryDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;

/**
 * Constructs CalreraRepository with the error handler first, matching its constructor.
 */
public final class CalreraRepository_Factory implements Factory<CalreraRepository> {
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<RepositoryDelegate> repositoryDelegateProvider;

  public CalreraRepository_Factory(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    // Asserts run only with assertions enabled; in normal runs a null provider is accepted here
    // and surfaces as a NullPointerException when get is called.
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert repositoryDelegateProvider != null;
    this.repositoryDelegateProvider = repositoryDelegateProvider;
  }

  @Override
  public CalreraRepository get() {
    // Nothing is cached here: each call builds a new repository, and with it a new Retrofit
    // adapter and service proxy.
    return new CalreraRepository(errorHandlerProvider.get(), repositoryDelegateProvider.get());
  }

  /**
   * Behaves the same as the constructor and takes the providers in the same order.
   */
  public static Factory<CalreraRepository> create(
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    return new CalreraRepository_Factory(errorHandlerProvider, repositoryDelegateProvider);
  }
}
