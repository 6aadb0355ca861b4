/*
 * Builds a new CalreraModelLoader.Factory on every get(), reading the helper and the @WindowSize
 * integer from their providers at that moment.
 */
package com.calrera.presentation.usecase.image;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalreraModelLoader$Factory_Factory implements Factory<CalreraModelLoader.Factory> {
  private final Provider<CouldinaryHelper> couldinaryHelperProvider;

  private final Provider<Integer> windowSizeProvider;

  public CalreraModelLoader$Factory_Factory(
      Provider<CouldinaryHelper> couldinaryHelperProvider,
      Provider<Integer> windowSizeProvider) {
    // Checked only when assertions are enabled.
    assert couldinaryHelperProvider != null;
    this.couldinaryHelperProvider = couldinaryHelperProvider;
    assert windowSizeProvider != null;
    this.windowSizeProvider = windowSizeProvider;
  }

  @Override
  public CalreraModelLoader.Factory get() {  
    // The window size arrives as an Integer and is unboxed for the constructor, so a provider that
    // returns null throws NullPointerException here.
    return new CalreraModelLoader.Factory(couldinaryHelperProvider.get(), windowSizeProvider.get());
  }

  public static Factory<CalreraModelLoader.Factory> create(
      Provider<CouldinaryHelper> couldinaryHelperProvider,
      Provider<Integer> windowSizeProvider) {  
    return new CalreraModelLoader$Factory_Factory(couldinaryHelperProvider, windowSizeProvider);
  }
}
