/*
 * Dagger factory: each get call pulls the application from the provider and builds a new handler,
 * with no caching here.
 */
package com.calrera.presentation.view;

import com.calrera.CalreraApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationErrorHandler_Factory implements Factory<AuthorizationErrorHandler> {
  private final Provider<CalreraApplication> applicationProvider;

  public AuthorizationErrorHandler_Factory(Provider<CalreraApplication> applicationProvider) {  
    // This check only runs when assertions are enabled; otherwise a null provider fails later,
    // inside get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override public AuthorizationErrorHandler get() {  
    return new AuthorizationErrorHandler(applicationProvider.get());
  }

  public static Factory<AuthorizationErrorHandler> create(Provider<CalreraApplication> applicationProvider) {    return new AuthorizationErrorHandler_Factory(applicationProvider);
  }
}
