/*
 * Builds NotificationPresenter instances for Dagger. Each get() takes a GetNotificationCase and a
 * ReadAllNotificationCase from their providers, passes them to the constructor in that order, then
 * runs the members injector on the result; create wires the providers.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.GetNotificationCase;
import com.calrera.presentation.usecase.interactor.ReadAllNotificationCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final MembersInjector<NotificationPresenter> membersInjector;
  private final Provider<GetNotificationCase> getNotificationCaseProvider;
  private final Provider<ReadAllNotificationCase> readAllNotificationCaseProvider;

  public NotificationPresenter_Factory(
      MembersInjector<NotificationPresenter> membersInjector,
      Provider<GetNotificationCase> getNotificationCaseProvider,
      Provider<ReadAllNotificationCase> readAllNotificationCaseProvider) {  
    // These checks run only with assertions enabled; without them a null provider is stored and
    // fails when get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert getNotificationCaseProvider != null;
    this.getNotificationCaseProvider = getNotificationCaseProvider;
    assert readAllNotificationCaseProvider != null;
    this.readAllNotificationCaseProvider = readAllNotificationCaseProvider;
  }

  @Override
  public NotificationPresenter get() {
    // Each call builds a new presenter; whether it shares use cases with earlier ones depends on
    // the providers' scopes.
    NotificationPresenter instance =
        new NotificationPresenter(
            getNotificationCaseProvider.get(), readAllNotificationCaseProvider.get());
    // Injection happens after the constructor, so member injection works on the fully constructed
    // presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NotificationPresenter> create(
      MembersInjector<NotificationPresenter> membersInjector,
      Provider<GetNotificationCase> getNotificationCaseProvider,
      Provider<ReadAllNotificationCase> readAllNotificationCaseProvider) {  
    return new NotificationPresenter_Factory(
        membersInjector, getNotificationCaseProvider, readAllNotificationCaseProvider);
  }
}
