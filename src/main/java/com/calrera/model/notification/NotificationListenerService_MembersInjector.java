/*
 * Dagger members injector that fills the two injected fields of NotificationListenerService from
 * providers. injectMembers first runs the IntentService supertype injector. It then sets the
 * notification bus and the screen properties manager, asking each provider for a value on every
 * call.
 */
package com.calrera.model.notification;

import android.app.IntentService;

import com.calrera.model.ScreenPropretiesManager;
import com.calrera.presentation.usecase.RxNotificationBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListenerService_MembersInjector
        implements MembersInjector<NotificationListenerService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<RxNotificationBus> mNotificationCountBusProvider;
  private final Provider<ScreenPropretiesManager> mScreenPropretiesManagerProvider;

  public NotificationListenerService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<RxNotificationBus> mNotificationCountBusProvider,
      Provider<ScreenPropretiesManager> mScreenPropretiesManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNotificationCountBusProvider != null;
    this.mNotificationCountBusProvider = mNotificationCountBusProvider;
    assert mScreenPropretiesManagerProvider != null;
    this.mScreenPropretiesManagerProvider = mScreenPropretiesManagerProvider;
  }

  @Override
  public void injectMembers(NotificationListenerService instance) {
    // A null instance throws here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mNotificationCountBus = mNotificationCountBusProvider.get();
    instance.mScreenPropretiesManager = mScreenPropretiesManagerProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<NotificationListenerService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<RxNotificationBus> mNotificationCountBusProvider,
      Provider<ScreenPropretiesManager> mScreenPropretiesManagerProvider) {
    return new NotificationListenerService_MembersInjector(
        supertypeInjector, mNotificationCountBusProvider, mScreenPropretiesManagerProvider);
  }
}
