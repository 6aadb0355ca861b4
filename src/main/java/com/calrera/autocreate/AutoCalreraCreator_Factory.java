/*
 * Wires AutoCalreraCreator into the Dagger graph from a provider of ImageDataProvider and a
 * provider of UserUseCase. create() and the constructor both only store the providers. Nothing is
 * resolved until get(), which asks each provider for a fresh value.
 */
package com.calrera.autocreate;

import com.calrera.presentation.usecase.interactor.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new AutoCalreraCreator from its two providers on every get().
 */
public final class AutoCalreraCreator_Factory implements Factory<AutoCalreraCreator> {
  private final Provider<ImageDataProvider> imageDataProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null is stored
   * and surfaces later in get().
   */
  public AutoCalreraCreator_Factory(
      Provider<ImageDataProvider> imageDataProvider,
      Provider<UserUseCase> userUseCaseProvider) {  assert imageDataProvider != null;
    this.imageDataProvider = imageDataProvider;  assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public AutoCalreraCreator get() {  
    return new AutoCalreraCreator(imageDataProvider.get(), userUseCaseProvider.get());
  }

  /**
   * Static entry point for generated component code; returns a new factory and does not cache it.
   */
  public static Factory<AutoCalreraCreator> create(
      Provider<ImageDataProvider> imageDataProvider,
      Provider<UserUseCase> userUseCaseProvider) {  
    return new AutoCalreraCreator_Factory(imageDataProvider, userUseCaseProvider);
  }
}
