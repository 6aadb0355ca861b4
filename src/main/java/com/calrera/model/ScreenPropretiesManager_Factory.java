/*
 * Dagger factory that builds a ScreenPropretiesManager from the current SharedPreferences provider
 * value on every get(), with no member injection.
 */
package com.calrera.model;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPropretiesManager_Factory  implements Factory<ScreenPropretiesManager> {

  private final Provider<SharedPreferences> prefProvider;

  public ScreenPropretiesManager_Factory(
      Provider<SharedPreferences> prefProvider) {
    // Enforced only when Java assertions are enabled.
    assert prefProvider != null;
    this.prefProvider = prefProvider;
  }

  @Override
  public ScreenPropretiesManager get() {    
    return new ScreenPropretiesManager(prefProvider.get());
  }

  @SuppressWarnings("unchecked") 
  public static Factory<ScreenPropretiesManager> create(
      Provider<SharedPreferences> prefProvider) {    
    return new ScreenPropretiesManager_Factory(prefProvider);
  }

}
