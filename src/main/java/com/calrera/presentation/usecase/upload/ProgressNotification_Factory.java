/*
 * Dagger Factory that builds a new ProgressNotification from the provided Context on every get
 * call; create only wraps the provider, and the null check runs only with assertions enabled.
 */
package com.calrera.presentation.usecase.upload;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressNotification_Factory implements Factory<ProgressNotification> {
  private final Provider<Context> contextProvider;

  public ProgressNotification_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProgressNotification get() {
    return new ProgressNotification(contextProvider.get());
  }

  public static Factory<ProgressNotification> create(Provider<Context> contextProvider) {
    return new ProgressNotification_Factory(contextProvider);
  }
}
