/*
 * Lets Dagger build an ImageDataProvider from the application provider.
 */
package com.calrera.autocreate;

import com.calrera.CalreraApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageDataProvider_Factory implements Factory<ImageDataProvider> {
  private final Provider<CalreraApplication> applicationProvider;

  public ImageDataProvider_Factory(Provider<CalreraApplication> applicationProvider) {  assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImageDataProvider get() {  
    // Each get() asks the provider for the application and returns a new ImageDataProvider;
    // nothing is cached.
    return new ImageDataProvider(applicationProvider.get());
  }

  public static Factory<ImageDataProvider> create(
      Provider<CalreraApplication> applicationProvider) {  
    return new ImageDataProvider_Factory(applicationProvider);
  }
}
