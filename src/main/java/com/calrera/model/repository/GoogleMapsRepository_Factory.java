/*
 * Dagger Factory that builds GoogleMapsRepository from a single RepositoryDelegate provider.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.RepositoryDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleMapsRepository_Factory implements Factory<GoogleMapsRepository> {
  private final Provider<RepositoryDelegate> repositoryDelegateProvider;

  public GoogleMapsRepository_Factory(
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, inside get.
    assert repositoryDelegateProvider != null;
    this.repositoryDelegateProvider = repositoryDelegateProvider;
  }

  @Override
  public GoogleMapsRepository get() {
    // Each call fetches a delegate and constructs a new repository with its own service proxy.
    return new GoogleMapsRepository(repositoryDelegateProvider.get());
  }

  public static Factory<GoogleMapsRepository> create(
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    return new GoogleMapsRepository_Factory(repositoryDelegateProvider);
  }
}
