/*
 * Supplies BucketListUseCase to Dagger. Each get() builds a new use case around whatever
 * repository the provider returns at that call, and create wraps a given provider in a new
 * factory.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.model.repository.BucketListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BucketListUseCase_Factory implements Factory<BucketListUseCase> {
  private final Provider<BucketListRepository> bucketListRepositoryProvider;

  public BucketListUseCase_Factory(Provider<BucketListRepository> bucketListRepositoryProvider) {
    // Evaluated only when assertions are enabled, so a null provider otherwise fails on the first
    // get().
    assert bucketListRepositoryProvider != null;
    this.bucketListRepositoryProvider = bucketListRepositoryProvider;
  }

  @Override
  public BucketListUseCase get() {  
    return new BucketListUseCase(bucketListRepositoryProvider.get());
  }

  public static Factory<BucketListUseCase> create(
      Provider<BucketListRepository> bucketListRepositoryProvider) {  
    return new BucketListUseCase_Factory(bucketListRepositoryProvider);
  }
}
