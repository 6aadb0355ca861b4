/*
 * Dagger Factory that constructs LoginRepository from a RepositoryDelegate provider.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.RepositoryDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<RepositoryDelegate> repositoryDelegateProvider;

  public LoginRepository_Factory(Provider<RepositoryDelegate> repositoryDelegateProvider) {
    // Runs only when assertions are enabled, so a null provider may be stored and fail later in
    // get.
    assert repositoryDelegateProvider != null;
    this.repositoryDelegateProvider = repositoryDelegateProvider;
  }

  @Override
  public LoginRepository get() {
    // Builds a new repository, and so a new service proxy, on each call.
    return new LoginRepository(repositoryDelegateProvider.get());
  }

  public static Factory<LoginRepository> create(
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    return new LoginRepository_Factory(repositoryDelegateProvider);
  }
}
