/*
 * Dagger Factory for FacebookLoginRepository; its single dependency is a RepositoryDelegate
 * provider, which it consults on each get call.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.RepositoryDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookLoginRepository_Factory implements Factory<FacebookLoginRepository> {
  private final Provider<RepositoryDelegate> repositoryDelegateProvider;

  public FacebookLoginRepository_Factory(
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    // Enforced only when the JVM runs with assertions enabled.
    assert repositoryDelegateProvider != null;
    this.repositoryDelegateProvider = repositoryDelegateProvider;
  }

  @Override
  public FacebookLoginRepository get() {
    // Builds a fresh repository, and so a fresh service proxy, every time it is called.
    return new FacebookLoginRepository(repositoryDelegateProvider.get());
  }

  public static Factory<FacebookLoginRepository> create(
      Provider<RepositoryDelegate> repositoryDelegateProvider) {
    return new FacebookLoginRepository_Factory(repositoryDelegateProvider);
  }
}
