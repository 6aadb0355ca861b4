/*
 * Supplies GetNotificationCase to Dagger. Each get() asks the provider for a CalreraRepository and
 * wraps it in a new use case, so whether the repository is shared depends on that provider's
 * binding.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.model.repository.CalreraRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotificationCase_Factory implements Factory<GetNotificationCase> {
  private final Provider<CalreraRepository> calreraRepositoryProvider;

  public GetNotificationCase_Factory(Provider<CalreraRepository> calreraRepositoryProvider) {
    // Evaluated only when assertions are enabled; otherwise a null provider fails on the first
    // get().
    assert calreraRepositoryProvider != null;
    this.calreraRepositoryProvider = calreraRepositoryProvider;
  }

  @Override
  public GetNotificationCase get() {  
    return new GetNotificationCase(calreraRepositoryProvider.get());
  }

  public static Factory<GetNotificationCase> create(
      Provider<CalreraRepository> calreraRepositoryProvider) {  
    return new GetNotificationCase_Factory(calreraRepositoryProvider);
  }
}
