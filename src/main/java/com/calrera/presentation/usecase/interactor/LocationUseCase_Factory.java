/*
 * Supplies LocationUseCase instances for dependency injection, building each one from the
 * repository held by the injected provider.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.model.repository.GoogleMapsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUseCase_Factory implements Factory<LocationUseCase> {
  private final Provider<GoogleMapsRepository> googleMapsRepositoryProvider;

  public LocationUseCase_Factory(Provider<GoogleMapsRepository> googleMapsRepositoryProvider) {  
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails
    // later, inside get().
    assert googleMapsRepositoryProvider != null;
    this.googleMapsRepositoryProvider = googleMapsRepositoryProvider;
  }

  @Override
  public LocationUseCase get() {  
    // Builds a fresh use case on every call rather than caching one.
    return new LocationUseCase(googleMapsRepositoryProvider.get());
  }

  public static Factory<LocationUseCase> create(Provider<GoogleMapsRepository> googleMapsRepositoryProvider) {  
    return new LocationUseCase_Factory(googleMapsRepositoryProvider);
  }
}
