/*
 * Fills DestinationActivity's injectable fields. It first runs the injector for the MvpActivity
 * base, then sets the activity's own mPresenter from its provider, so fields the base declares are
 * filled before the subclass field.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.DestinationPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DestinationActivity_MembersInjector implements MembersInjector<DestinationActivity> {
  private final MembersInjector<MvpActivity<DestinationPresenter>> supertypeInjector;
  private final Provider<DestinationPresenter> mPresenterProvider;

  public DestinationActivity_MembersInjector(
      MembersInjector<MvpActivity<DestinationPresenter>> supertypeInjector,
      Provider<DestinationPresenter> mPresenterProvider) {
    // The asserts on both arguments are checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DestinationActivity instance) {
    // A null target is rejected before the base injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The presenter comes from the provider on every injection, so a re-created activity gets
    // whatever instance the provider yields at that time.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DestinationActivity> create(
      MembersInjector<MvpActivity<DestinationPresenter>> supertypeInjector,
      Provider<DestinationPresenter> mPresenterProvider) {
    return new DestinationActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
