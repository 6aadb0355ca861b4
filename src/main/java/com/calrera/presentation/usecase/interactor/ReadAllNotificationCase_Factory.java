/*
 * Supplies ReadAllNotificationCase instances for dependency injection, each built from the
 * repository the provider gives at that moment.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.model.repository.CalreraRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadAllNotificationCase_Factory implements Factory<ReadAllNotificationCase> {
  private final Provider<CalreraRepository> calreraRepositoryProvider;

  public ReadAllNotificationCase_Factory(
      Provider<CalreraRepository> calreraRepositoryProvider) {  
    // Checked only when the JVM runs with assertions enabled.
    assert calreraRepositoryProvider != null;
    this.calreraRepositoryProvider = calreraRepositoryProvider;
  }

  @Override
  public ReadAllNotificationCase get() {  
    // Creates a new case on every call; nothing is cached.
    return new ReadAllNotificationCase(calreraRepositoryProvider.get());
  }

  public static Factory<ReadAllNotificationCase> create(
      Provider<CalreraRepository> calreraRepositoryProvider) {  
    return new ReadAllNotificationCase_Factory(calreraRepositoryProvider);
  }
}
