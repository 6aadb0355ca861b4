/*
 * Builds MainPresenter instances for Dagger. Each get() takes one value from each of the three
 * providers, passes them to the constructor in bus, screen-properties, social order, then runs the
 * members injector on the new object. The static create method is the entry point that wires the
 * providers in.
 */
package com.calrera.presentation.presenter;

import com.calrera.model.ScreenPropretiesManager;
import com.calrera.presentation.usecase.RxNotificationBus;
import com.calrera.presentation.usecase.interactor.SocialUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;
  private final Provider<RxNotificationBus> notificationCountBusProvider;
  private final Provider<ScreenPropretiesManager> screenPropretiesManagerProvider;
  private final Provider<SocialUseCase> socialUseCaseProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<RxNotificationBus> notificationCountBusProvider,
      Provider<ScreenPropretiesManager> screenPropretiesManagerProvider,
      Provider<SocialUseCase> socialUseCaseProvider) {  
    // These null checks only run when the JVM has assertions enabled; otherwise null providers are
    // stored as is and fail later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert notificationCountBusProvider != null;
    this.notificationCountBusProvider = notificationCountBusProvider;
    assert screenPropretiesManagerProvider != null;
    this.screenPropretiesManagerProvider = screenPropretiesManagerProvider;
    assert socialUseCaseProvider != null;
    this.socialUseCaseProvider = socialUseCaseProvider;
  }

  @Override
  public MainPresenter get() {
    // Whether repeated calls share dependencies depends on each provider's scope, since a provider
    // may return a new or a cached value.
    MainPresenter instance =
        new MainPresenter(
            notificationCountBusProvider.get(),
            screenPropretiesManagerProvider.get(),
            socialUseCaseProvider.get());
    // Members are injected after construction, so any injected fields or methods see a fully built
    // presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<RxNotificationBus> notificationCountBusProvider,
      Provider<ScreenPropretiesManager> screenPropretiesManagerProvider,
      Provider<SocialUseCase> socialUseCaseProvider) {  
    return new MainPresenter_Factory(
        membersInjector,
        notificationCountBusProvider,
        screenPropretiesManagerProvider,
        socialUseCaseProvider);
  }
}
