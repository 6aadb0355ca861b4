/*
 * Supplies CalreraUseCase instances for dependency injection by holding a repository provider and
 * an application provider and passing their current values into the constructor; create is the
 * static entry point.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.CalreraApplication;
import com.calrera.model.repository.CalreraRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CalreraUseCase on every get() call, pulling fresh dependencies from the providers
 * each time.
 */
public final class CalreraUseCase_Factory implements Factory<CalreraUseCase> {
  private final Provider<CalreraRepository> calreraRepositoryProvider;

  private final Provider<CalreraApplication> applicationProvider;

  public CalreraUseCase_Factory(
      Provider<CalreraRepository> calreraRepositoryProvider,
      Provider<CalreraApplication> applicationProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, inside get().
    assert calreraRepositoryProvider != null;
    this.calreraRepositoryProvider = calreraRepositoryProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CalreraUseCase get() {
    // Arguments follow the constructor's parameter order: repository first, then application.
    return new CalreraUseCase(calreraRepositoryProvider.get(), applicationProvider.get());
  }

  public static Factory<CalreraUseCase> create(
      Provider<CalreraRepository> calreraRepositoryProvider,
      Provider<CalreraApplication> applicationProvider) {
        // Returns the new factory typed as the Factory interface.
        return new CalreraUseCase_Factory(calreraRepositoryProvider, applicationProvider);
  }
}
