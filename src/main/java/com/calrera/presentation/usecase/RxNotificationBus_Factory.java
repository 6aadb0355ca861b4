/*
 * Enum singleton Factory that builds a new RxNotificationBus on every get().
 */
package com.calrera.presentation.usecase;

import dagger.internal.Factory;

public enum RxNotificationBus_Factory implements Factory<RxNotificationBus> {
  INSTANCE;

  @Override
  public RxNotificationBus get() {  
    return new RxNotificationBus();
  }

  public static Factory<RxNotificationBus> create() {
    return INSTANCE;
  }
}
