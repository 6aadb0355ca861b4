/*
 * Fills the injected fields of a NotificationsFragment. injectMembers first passes the instance to
 * the injector for its MvpFragment<NotificationPresenter> supertype, then sets
 * mNotificationPresenter from the provider. The fragment runs this through
 * getActivityComponent().inject in onCreateView, so the presenter exists before onViewCreated uses
 * it.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.NotificationPresenter;
import com.calrera.presentation.view.base.MvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector
    implements MembersInjector<NotificationsFragment> {
  private final MembersInjector<MvpFragment<NotificationPresenter>> supertypeInjector;
  private final Provider<NotificationPresenter> mNotificationPresenterProvider;

  public NotificationsFragment_MembersInjector(
      MembersInjector<MvpFragment<NotificationPresenter>> supertypeInjector,
      Provider<NotificationPresenter> mNotificationPresenterProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNotificationPresenterProvider != null;
    this.mNotificationPresenterProvider = mNotificationPresenterProvider;
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields first, then the presenter. A new provider.get() is made on each call.
    supertypeInjector.injectMembers(instance);
    instance.mNotificationPresenter = mNotificationPresenterProvider.get();
  }

  /**
   * Static factory with the same arguments and checks as the constructor.
   */
  public static MembersInjector<NotificationsFragment> create(
      MembersInjector<MvpFragment<NotificationPresenter>> supertypeInjector,
      Provider<NotificationPresenter> mNotificationPresenterProvider) {
    return new NotificationsFragment_MembersInjector(supertypeInjector,
        mNotificationPresenterProvider);
  }
}
