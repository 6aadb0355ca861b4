/*
 * Dagger factory holding two providers. On each get it asks both for a value and passes them to
 * the RepositoryDelegate constructor; the static create only wraps that constructor.
 */
package com.calrera.model.repository.base;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RepositoryDelegate on every get(); the delegate is unscoped.
 */
public final class RepositoryDelegate_Factory implements Factory<RepositoryDelegate> {
  private final Provider<RepositoryInformation> repositoryInformationProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RepositoryDelegate_Factory(
      Provider<RepositoryInformation> repositoryInformationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is caught only
    // at the first get.
    assert repositoryInformationProvider != null;
    this.repositoryInformationProvider = repositoryInformationProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RepositoryDelegate get() {
    // Both providers are asked on every call, so whether the information and the client are shared
    // depends on their own scoping.
    return new RepositoryDelegate(repositoryInformationProvider.get(), okHttpClientProvider.get());
  }

  public static Factory<RepositoryDelegate> create(
      Provider<RepositoryInformation> repositoryInformationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryDelegate_Factory(repositoryInformationProvider, okHttpClientProvider);
  }
}
