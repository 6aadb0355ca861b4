/*
 * Dagger factory that keeps a SharedPreferences provider and a Context provider and passes their
 * current values to the NewCalreraPreferencesManager constructor. No member injection is done
 * here, unlike the feed manager factories.
 */
package com.calrera.model;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new NewCalreraPreferencesManager on every get().
 */
public final class NewCalreraPreferencesManager_Factory  implements Factory<NewCalreraPreferencesManager> {

 private final Provider<SharedPreferences> prefProvider;
  private final Provider<Context> contextProvider;

  public NewCalreraPreferencesManager_Factory(
      Provider<SharedPreferences> prefProvider,
      Provider<Context> contextProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later inside
    // get().
    assert prefProvider != null;
    this.prefProvider = prefProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewCalreraPreferencesManager get() {    
    return new NewCalreraPreferencesManager(prefProvider.get(), contextProvider.get());
  }

  @SuppressWarnings("unchecked") 
  public static Factory<NewCalreraPreferencesManager> create(
      Provider<SharedPreferences> prefProvider,
      Provider<Context> contextProvider) {    
    // Static helper that returns a new factory for the given providers.
    return new NewCalreraPreferencesManager_Factory(prefProvider, contextProvider);
  }

}
