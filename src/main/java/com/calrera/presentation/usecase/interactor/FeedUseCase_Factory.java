/*
 * Supplies FeedUseCase to Dagger, building a new instance on each get() around whatever
 * FeedRepository its provider returns; create returns such a factory for a given provider.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.model.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedUseCase_Factory implements Factory<FeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public FeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    // Evaluated only when assertions are enabled.
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public FeedUseCase get() {  
    return new FeedUseCase(feedRepositoryProvider.get());
  }

  public static Factory<FeedUseCase> create(
      Provider<FeedRepository> feedRepositoryProvider) {  
    return new FeedUseCase_Factory(feedRepositoryProvider);
  }
}
